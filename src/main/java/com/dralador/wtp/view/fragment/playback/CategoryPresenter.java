package com.dralador.wtp.view.fragment.playback;

import com.dralador.wtp.base.Presenter;
import com.dralador.wtp.common.rx.RxUtils;
import com.dralador.wtp.model.bean.CategoryList;
import com.dralador.wtp.model.bean.ProgramData;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Both loads share one setLoading flag, so overlapping requests can hide the indicator while the
 * other one is still running.
 */
public class CategoryPresenter extends Presenter<CategoryContract.View2, CategoryContract.Model> {

    public CategoryPresenter(CategoryContract.View2 view) {
        super(view);
        model = new CategoryModel();
    }

    /**
     * 加载分类列表
     */
    public void loadCategories() {

        // The progress action is attached before the switch to the main thread, and the hide
        // action after it, so the hide runs on the main thread when the stream terminates.
        model.getCategoryList()
                .a(RxUtils.<CategoryList>getTransformer(view))  //Transformer
                .b(new CategoryShowProgressAction(this)) //显示进度
                .d(AndroidSchedulers.mainThread()) //分配到主线程
                .f(new CategoryHideProgressAction(this))  //隐藏进度
                .b(new CategoryListSubscriber(this, errorHandler));
    }

    /**
     * Program data is fetched, but ProgramDataSubscriber does nothing with it, so only the loading
     * indicator changes.
     */
    public void loadProgramData(String version,String area,String id){
        model.getProgramData(version,area,id)
                .a(RxUtils.<ProgramData>getTransformer(view))
                .b(new ProgramShowProgressAction(this))
                .d(AndroidSchedulers.mainThread())
                .f(new ProgramHideProgressAction(this))
                .b(new ProgramDataSubscriber(this,errorHandler));
    }
}
