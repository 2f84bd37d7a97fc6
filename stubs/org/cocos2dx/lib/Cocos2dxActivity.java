// Stand-in for the cocos2d-x engine's activity, which is not rebuilt here: it only lays a blank
// GLSurfaceView (no renderer) in a FrameLayout and shows that frame.
package org.cocos2dx.lib;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    public static GLSurfaceView mGLSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        mGLSurfaceView = new GLSurfaceView(this);
        frame.addView(mGLSurfaceView);
        setContentView(frame);
    }
}
