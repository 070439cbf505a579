/*
 * Runs the category and program-guide requests for the category screen. Each Observable from
 * CategoryModel is wired to loading actions and to a subscriber that hands results to the view.
 */
package com.dralador.wtp.view.fragment.playback;

import com.dralador.wtp.base.Presenter;
import com.dralador.wtp.common.rx.RxUtils;
import com.dralador.wtp.model.bean.CategoryList;
import com.dralador.wtp.model.bean.ProgramData;

import rx.android.schedulers.AndroidSchedulers;

public class CategoryPresenter extends Presenter<CategoryContract.View, CategoryContract.Model> {

    public CategoryPresenter(CategoryContract.View view) {
        super(view);
        model = new CategoryModel();
    }

    /**
     * 加载分类列表
     */
    public void loadCategories() {

        // Order matters: subscribeOn placed after doOnSubscribe makes CategoryShowProgressAction
        // run on the Android main thread. doAfterTerminate hides the indicator after either
        // onCompleted or onError has been delivered to CategoryListSubscriber.
        model.getCategoryList()
                .compose(RxUtils.<CategoryList>getTransformer(view))  //Transformer
                .doOnSubscribe(new CategoryShowProgressAction(this)) //显示进度
                .subscribeOn(AndroidSchedulers.mainThread()) //分配到主线程
                .doAfterTerminate(new CategoryHideProgressAction(this))  //隐藏进度
                .subscribe(new CategoryListSubscriber(this, errorHandler));
    }

    /**
     * Same chain as loadCategories but with the program actions. version, area and id pass
     * unchanged to getShareChannelPlayBill.
     */
    public void loadProgramData(String version,String area,String id){
        model.getProgramData(version,area,id)
                .compose(RxUtils.<ProgramData>getTransformer(view))
                .doOnSubscribe(new ProgramShowProgressAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new ProgramHideProgressAction(this))
                .subscribe(new ProgramDataSubscriber(this,errorHandler));
    }
}
