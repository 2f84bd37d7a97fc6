/*
 * Game activity that connects AndroidAction to the engine's view tree once the engine has built
 * it.
 */
package xgroup.game.angrychicken;

import android.cocos2dx.AndroidAction;
import android.os.Bundle;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AngryChicken extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must follow super.onCreate, which creates mGLSurfaceView and puts it in its
        // FrameLayout.
        AndroidAction.setListener(this, this, (FrameLayout) mGLSurfaceView.getParent());
    }
}
