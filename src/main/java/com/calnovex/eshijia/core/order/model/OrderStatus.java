/*
 * Maps numeric order status codes 1 to 3 to constants that each carry a display label.
 */
package com.calnovex.eshijia.core.order.model;

public enum OrderStatus {
    WAIT_SERVICE(1, "待服务"),
    CANCELD(2, "已取消"),
    COMPLETED(3, "已完成 ");

    OrderStatus(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int code;
    public String label;

    /**
     * Scans the three constants in turn; a code with no match, such as 0, yields null.
     */
    public static OrderStatus fromCode(int code) {
        for (OrderStatus status : OrderStatus.values()) {
            if (status.code == code) return status;
        }
        return null;
    }
}
