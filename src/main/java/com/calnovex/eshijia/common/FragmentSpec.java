/*
 * Serializable description of a fragment for a hosting activity to load: the fragment class name,
 * its tag, its arguments, enter and exit animation resources and flags for animation, back stack,
 * hiding and keeping alive. Constructors take a tag string or a tab index that AppConfig.getTag
 * turns into a tag. addToBackStack and setDefaultAnimations return the same object so they can be
 * chained after construction.
 */
package com.calnovex.eshijia.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calnovex.eshijia.AppConfig;
import com.calnovex.eshijia.R;

import java.io.Serializable;

/**
 * fragment碎片的实体参数,用于fragmentactivity加载碎片页面时使用
 */
public final class FragmentSpec implements Serializable {
    public boolean animated;
    boolean backStackEnabled;
    /**
     * Transient, so the arguments are lost when the spec goes through Java serialization and come
     * back null.
     */
    public transient Bundle arguments;
    /**
     * Both animation ids stay 0 until setDefaultAnimations assigns them.
     */
    public int enterAnimRes;
    public int exitAnimRes;
    public String fragmentClassName;
    boolean hidden;
    boolean keepAlive;
    public String tag;

    /**
     * @param tabIndex 用于取得TAG的值
     * @param fragmentClass 要指向的fragment类
     */
    public FragmentSpec(int tabIndex, Class<? extends Fragment> fragmentClass) {
        // Unlike the other tab index constructor this one does not chain, so arguments stay null.
        this.animated = true;
        this.tag = AppConfig.getTag(tabIndex);
        this.fragmentClassName = fragmentClass.getName();
    }

    /**
     * @param tabIndex 用于取得TAG的值
     * @param fragmentClazz 要指向的fragment类
     * @param arguments 传递给fragment的参数
     */
    public FragmentSpec(int tabIndex, Class<? extends Fragment> fragmentClazz, Bundle arguments) {
        this(AppConfig.getTag(tabIndex), fragmentClazz, arguments);
    }

    /**
     * @param tag 当前fragment的TAG
     * @param fragmentClass 要指向的fragment类
     */
    public FragmentSpec(String tag, Class<? extends Fragment> fragmentClass) {
        this.animated = true;
        this.tag = tag;
        this.fragmentClassName = fragmentClass.getName();
    }

    /**
     * @param str 当前fragment的TAG
     * @param cls 要指向的fragment类
     * @param bundle 传递给fragment的参数
     */
    public FragmentSpec(String str, Class<? extends Fragment> cls, Bundle bundle) {
        this.animated = true;
        this.tag = str;
        this.fragmentClassName = cls.getName();
        this.arguments = bundle;
    }

    /**
     * Only sets the flag; how it is applied is up to whoever loads the spec.
     */
    public final FragmentSpec addToBackStack() {
        this.backStackEnabled = true;
        return this;
    }

    public final FragmentSpec setDefaultAnimations() {
        this.enterAnimRes = R.anim.anim_none;
        this.exitAnimRes = R.anim.anim_bottom_fadeout;
        return this;
    }
}
