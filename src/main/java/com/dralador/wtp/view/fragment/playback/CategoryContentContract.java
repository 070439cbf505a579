/*
 * Pairs a model that fetches one page of a category's items as an Observable with a view that
 * receives a page and switches a loading state. CategoryContentPresenter and CategoryModelImpl
 * implement the two sides.
 */
package com.dralador.wtp.view.fragment.playback;

import com.dralador.wtp.base.MvpModel;
import com.dralador.wtp.base.MvpView;
import com.dralador.wtp.model.bean.CategoryContentList;
import com.dralador.wtp.model.bean.CategoryContentPage;

import rx.Observable;

public interface CategoryContentContract {

    interface CategoryView extends MvpView  {
        void showCategoryContent(CategoryContentPage categoryContentPage);

        void showLoading(boolean loading);
    }

    interface CategoryModel extends MvpModel {
        Observable<CategoryContentList> getCategoryContent(int categoryId, int pageNum, int pageSize);
    }
}
