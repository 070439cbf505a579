/*
 * Forwards a CategoryContentList reply to the presenter's view. Each emission is cast to
 * CategoryContentList, and the view is called only when the checks in handleCategoryContent pass.
 */
package com.dralador.wtp.view.fragment.playback;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.model.bean.CategoryContentList;

/**
 * Shows category content on the view of a CategoryContentPresenter.
 */
class CategoryContentSubscriber extends ResponseSubscriber{
    final CategoryContentPresenter presenter;

    CategoryContentSubscriber(CategoryContentPresenter presenter, ErrorDispatcher errorHandler) {
        super(errorHandler);
        this.presenter=presenter;
    }
    @Override
    public void onNext(Object o) {
        handleCategoryContent((CategoryContentList)o);
    }

    /**
     * A reply that fails any check is dropped without a word: there is no toast, no view call, and
     * nothing goes to the ErrorDispatcher.
     */
    public void handleCategoryContent(CategoryContentList content){
        if(content!=null&&content.data!=null&&!content.data.equals("")
                &&content.data.data!=null){
            presenter.view.showCategoryContent(content.data);
        }
    }
}
