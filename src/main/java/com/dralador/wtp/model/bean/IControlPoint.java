/*
 * Generic contract for holding a control point, with getter, setter and destroy.
 */
package com.dralador.wtp.model.bean;

public interface IControlPoint<T> {

    T getControlPoint();

    void setControlPoint(T controlPoint);

    void destroy();
}
