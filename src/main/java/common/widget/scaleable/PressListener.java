package common.widget.scaleable;

/**
 * Tracks the press animation only through the pressRunning flag; it never triggers a click.
 */
final class PressListener implements com.a.a.b {

    final ScaleTouchHelper scaleHelper;

    PressListener(ScaleTouchHelper helper) {
        this.scaleHelper = helper;
    }

    @Override
    public final void a() {
        scaleHelper.pressRunning = false;
    }

    @Override
    public final void a(com.a.a.a_2 animator) {
        scaleHelper.pressRunning = true;
    }

    @Override
    public final void b(com.a.a.a_2 animator) {
        scaleHelper.pressRunning = false;
    }

}
