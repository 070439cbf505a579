package com.dralador.wtp.view.activity;

import com.dralador.wtp.model.bean.ProductList;

/**
 * Shows products only when the response code is 0.
 */
class ProductListCallback implements rx.c.c {

    final VipActivity activity;

    ProductListCallback(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleProductList((ProductList) o);
    }

    public void handleProductList(ProductList productList) {
        // Other codes are dropped with no message; a null response would throw here.
        if (productList.getCode() == 0) {
            activity.showProducts(productList);
        }
    }
}
