/*
 * Drives the category content view. The constructor creates a CategoryModelImpl, and each
 * loadCategoryContent call asks it for one page and subscribes once. Loading actions wrap that
 * request, and the subscriber receives the presenter and the errorHandler inherited from
 * Presenter.
 */
package com.dralador.wtp.view.fragment.playback;

import android.content.Context;

import com.dralador.wtp.base.Presenter;
import com.dralador.wtp.common.rx.RxUtils;
import rx.android.schedulers.AndroidSchedulers;

public class CategoryContentPresenter extends Presenter<CategoryContentContract.CategoryView, CategoryContentContract.CategoryModel> {

    public CategoryContentPresenter(CategoryContentContract.CategoryView view) {
        super(view);

        this.model = new CategoryModelImpl();
    }

    public void loadCategoryContent(Context context, int categoryId, int pageNum, int pageSize) {

        // doOnSubscribe sits above subscribeOn(mainThread), so the subscribe action runs on the
        // Android main thread. doAfterTerminate fires after either completion or error.
        model.getCategoryContent(categoryId, pageNum, pageSize)
                .compose(RxUtils.getTransformer(view))
                .doOnSubscribe(new CategoryContentShowLoadingAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new CategoryContentHideLoadingAction(this))
                .subscribe(new CategoryContentSubscriber(this, errorHandler));
    }

}
