package com.calnovex.eshijia.core.ui.esj.item;

/**
 * Row content for ListItemBinder. detail and hidden are optional and are set after construction.
 */
public final class ListItemData {
    public String detail;
    public boolean hidden;
    public int imageRes;
    public String title;
    public String hint;

    /**
     * 构造器
     *
     * @param imageRes 图标ID
     * @param title 标题
     * @param hint 提示
     */
    public ListItemData(int imageRes, String title, String hint) {
        this.imageRes = imageRes;
        this.title = title;
        this.hint = hint;
    }
}
