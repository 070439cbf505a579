/*
 * Fetches one page of category content. It hands the category id, page number and page size
 * unchanged to the WeChatApi service from ApiClient.createScreenShareService and adds no
 * transformation of its own.
 */
package com.dralador.wtp.view.fragment.playback;

import com.dralador.wtp.common.service.ApiClient;
import com.dralador.wtp.common.service.WeChatApi;
import com.dralador.wtp.model.bean.CategoryContentList;

import rx.Observable;

public class CategoryModelImpl implements CategoryContentContract.CategoryModel {

    @Override
    public Observable<CategoryContentList> getCategoryContent(int categoryId, int pageNum, int pageSize) {
        return ApiClient.createScreenShareService(WeChatApi.class).getContentByCategoryId(categoryId, pageNum, pageSize);
    }

}
