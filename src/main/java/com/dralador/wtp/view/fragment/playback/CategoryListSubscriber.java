/*
 * Casts each reply to CategoryList and passes its data list to the CategoryPresenter view.
 */
package com.dralador.wtp.view.fragment.playback;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.model.bean.CategoryList;

class CategoryListSubscriber extends ResponseSubscriber {
    final CategoryPresenter presenter;  //分类列表需要的表示器

    CategoryListSubscriber(CategoryPresenter presenter, ErrorDispatcher errorHandler) {
        super(errorHandler);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        handleCategoryList((CategoryList) o);
    }

    public void handleCategoryList(CategoryList categoryList){
        // The size()>=0 test holds for any list, so an empty but non-null list still reaches
        // showCategories. Only a null reply or null data is dropped.
        if(categoryList!=null&&categoryList.data!=null&&categoryList.data.size()>=0){
            //使用分类列表的显示方法
            presenter.view.showCategories(categoryList.data);
        }
    }
}
