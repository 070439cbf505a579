/*
 * Shows the search results from a SearchPresenter request in its view. When the reply is null, has
 * null data or holds an empty list, it shows a toast through the given Context instead.
 */
package com.dralador.wtp.view.activity.presenter;

import android.content.Context;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.SearchResultList;

class SearchResultObserver
  extends ResponseSubscriber
{
  final Context context;
  final SearchPresenter presenter;
  
  SearchResultObserver(SearchPresenter presenter, ErrorDispatcher errorDispatcher, Context context)
  {
    super(errorDispatcher);
    this.presenter = presenter;
    this.context = context;
  }
  
  public void onNext(Object data)
  {
    handleResults((SearchResultList)data);
  }
  
  public void handleResults(SearchResultList resultList)
  {
    // size() <= 0 treats an empty list like a missing one, whereas ChannelDataObserver checks only
    // for null.
    if ((resultList == null) || (resultList.data == null) || (resultList.data.size() <= 0)) {
      ToastUtils.show(this.context, "未搜索到内容，请换个关键词试试！");
    } else {
      this.presenter.view.showSearchResults(resultList);
    }
  }
}
