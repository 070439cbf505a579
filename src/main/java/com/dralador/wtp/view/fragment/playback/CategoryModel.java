/*
 * Supplies CategoryPresenter's two requests from WeChatApi. The category list goes through
 * ApiClient's screen-share service and the program guide through its plain service, so the two use
 * different ApiClient factories.
 */
package com.dralador.wtp.view.fragment.playback;

import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.model.bean.CategoryList;
import com.dralador.wtp.model.bean.ProgramData;

import rx.Observable;

public class CategoryModel implements CategoryContract.Model {
    @Override
    public Observable<CategoryList> getCategoryList() {
        return ApiClient.createScreenShareService(WeChatApi.class).getCategoryList();
    }

    @Override
    public Observable<ProgramData> getProgramData(String version, String area, String id) {
        return ApiClient.createService(WeChatApi.class).getShareChannelPlayBill(version,area,id);
    }
}
