/*
 * Holds a property name and a value that the pending-message repository compares by equality when
 * it builds a query.
 */
package com.garvarel.framework.dao.support;

public class Filter {

    public enum Operator {
        eq
    }

    private final String property;

    private final Object value;

    public Filter(String property, Operator operator, Object value) {
        this.property = property;
        this.value = value;
    }

    public String getProperty() {
        return property;
    }

    public Object getValue() {
        return value;
    }
}
