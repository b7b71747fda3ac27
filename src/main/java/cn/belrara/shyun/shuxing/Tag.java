/*
 * Holds one selectable value: an id and a title, an arbitrary payload object, a parentPosition
 * number, a checked flag and an optional background resource. It has plain accessors only, and
 * nothing here keeps checked states consistent across tags. A backgroundResId of 0 makes
 * SingleTagView fall back to its group default.
 */
package cn.belrara.shyun.shuxing;

/**
 * 规格标签: one spec value of a spec group, with its checked state.
 */
public class Tag {
    private int id;
    private String title;
    private Object object;
    private int parentPosition;
    private boolean checked;
    private int backgroundResId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }
}
