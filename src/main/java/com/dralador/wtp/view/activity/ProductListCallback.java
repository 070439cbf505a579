/*
 * Rx success handler for VipActivity's product request: the raw Object is cast to ProductList, and
 * only a non-null list with code 0 reaches activity.showProducts.
 */
package com.dralador.wtp.view.activity;

import com.dralador.wtp.model.bean.ProductList;
import rx.functions.Action1;

class ProductListCallback implements Action1 {

    final VipActivity activity;

    ProductListCallback(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleProductList((ProductList) o);
    }

    public void handleProductList(ProductList productList) {
        // Other codes and an empty response are dropped with no message.
        if (productList != null && productList.getCode() == 0) {
            activity.showProducts(productList);
        }
    }
}
