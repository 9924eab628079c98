package com.calnovex.eshijia.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.ui.TitleBarView;

/**
 * 承载单个碎片页面的Activity: shows the fragment that a FragmentSpec names under a title bar.
 */
public class SimpleFragAct extends BaseActivity {

    private static final String EXTRA_SPEC = "FRAGMENT_SPEC";
    private static final String EXTRA_ARGS = "FRAGMENT_ARGS";

    private FragmentSpec spec;
    private TitleBarView titleBar;

    /**
     * The spec travels in the intent; its arguments travel beside it, since a Bundle is not
     * Serializable.
     */
    public static Intent createIntent(Context context, FragmentSpec spec) {
        Intent intent = new Intent(context, SimpleFragAct.class);
        intent.putExtra(EXTRA_SPEC, spec);
        intent.putExtra(EXTRA_ARGS, spec.arguments);
        // A non-activity context has no task to start into, so the activity needs a new one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Context context, FragmentSpec spec) {
        context.startActivity(createIntent(context, spec));
        // Without animation, the default transition is replaced by none; only an activity can do
        // that.
        if (!spec.animated && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    public static void startFragment(Context context, FragmentSpec spec) {
        start(context, spec);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_simple_frag;
    }

    /**
     * Gives the fragment its title bar before the fragment's view is created; a fragment restored
     * by the fragment manager gets it again.
     */
    @Override
    public void initViews() {
        // arguments come from their own extra, which createIntent puts beside the spec.
        spec = (FragmentSpec) getIntent().getSerializableExtra(EXTRA_SPEC);
        spec.arguments = getIntent().getBundleExtra(EXTRA_ARGS);
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        titleBar.setTitle(spec.tag);
        FragmentManager manager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment, so a new one is
        // added only on first creation.
        Fragment fragment = manager.findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, spec.fragmentClassName, spec.arguments);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fragment_container, fragment, spec.tag);
            if (spec.backStackEnabled) {
                transaction.addToBackStack(spec.tag);
            }
            transaction.commit();
        }
        // Fragments that are not a SimpleFrag get no title bar.
        if (fragment instanceof SimpleFrag) {
            ((SimpleFrag) fragment).setTitleBar(titleBar);
        }
    }

    /** The bar shows only with a title, from the spec's tag or set by the fragment. */
    @Override
    protected void onStart() {
        super.onStart();
        // Re-checked on every start, so an empty title hides the bar.
        titleBar.setVisibility(TextUtils.isEmpty(titleBar.titleText.getText()) ? View.GONE
                : View.VISIBLE);
    }

    /**
     * The fragment may take the back press (a web page going back, a search leaving its mode);
     * otherwise the activity, which is this fragment's back stack, closes.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // When the fragment returns false or is not a SimpleFrag, the screen closes through
        // onAfterBack.
        if (!(fragment instanceof SimpleFrag && ((SimpleFrag) fragment).handleBackPressed())) {
            onAfterBack();
        }
    }

    /** The title bar's back button and a fragment's exitHost close the screen. */
    @Override
    public void onAfterBack() {
        // Keeps a second finish from running when the back button and a back press both arrive.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so this pair replaces the closing transition; an enterAnimRes
        // of 0 keeps the default.
        if (spec != null && spec.animated && spec.enterAnimRes != 0) {
            overridePendingTransition(spec.enterAnimRes, spec.exitAnimRes);
        }
    }
}
