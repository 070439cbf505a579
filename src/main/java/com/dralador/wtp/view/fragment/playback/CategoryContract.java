/*
 * Declares the contract between CategoryPresenter, CategoryModel and the category screen. The
 * model returns Observables for the category list and the program guide, and the view renders
 * categories and turns loading on or off.
 */
package com.dralador.wtp.view.fragment.playback;

import com.dralador.wtp.base.MvpModel;
import com.dralador.wtp.base.MvpView;
import com.dralador.wtp.model.bean.CategoryList;
import com.dralador.wtp.model.bean.ProgramData;

import java.util.List;

import rx.Observable;

public interface CategoryContract {

    interface Model extends MvpModel {

        /**
         * 获取全部分类列表
         */
        Observable<CategoryList> getCategoryList();

        /**
         * 获取节目单
         */
        Observable<ProgramData> getProgramData(String version, String area, String id);
    }

    /**
     * setLoading is called by the Category and Program progress actions around each request.
     */
    interface View extends MvpView {

        /**
         * 显示全部分类列表
         */
        void showCategories(List<CategoryList.Category> categoires);

        /**
         * 控制加载动画显示
         */
        void setLoading(boolean show);
    }
}
