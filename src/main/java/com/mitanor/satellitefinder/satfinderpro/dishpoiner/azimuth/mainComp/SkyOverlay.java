/*
 * Surface view that shows the device camera preview. Its surface callback opens the camera when
 * the surface appears, starts the preview when the surface size is set, and releases the camera
 * when the surface goes away. The Camera sits in a static field, so all instances share one
 * handle.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class SkyOverlay extends SurfaceView{

    static Camera camera;
    SurfaceHolder holder;
    SurfaceHolder.Callback callback;

    public SkyOverlay(final Context context)
    {
        super(context);
        try {

        callback=new PreviewCallback();
            holder = this.getHolder();
            // SURFACE_TYPE_PUSH_BUFFERS is the surface type older Android versions require for a
            // camera preview; newer versions set it automatically and ignore this call.
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            holder.addCallback(callback);
            this.setBackgroundColor(Color.TRANSPARENT);
            this.setKeepScreenOn(true);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void releaseCamera(){
        if(camera!=null)
            camera.release();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    class PreviewCallback implements SurfaceHolder.Callback
    {
       @Override
       public void surfaceDestroyed(SurfaceHolder holder)
       {
            try {
               camera.release();
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
       @Override
       public void surfaceCreated(SurfaceHolder holder)
       {
           try {
               camera = Camera.open();
               // The preview is bound to the outer view's holder, which belongs to this same
               // surface.
               camera.setPreviewDisplay(SkyOverlay.this.holder);
           }
           catch (Throwable e)
           {
               e.printStackTrace();
               }
            }
       @Override
       public void surfaceChanged(SurfaceHolder holder,int format,int w,int h)
       {
           try {
               // If opening the camera failed, camera is null here, and the resulting
               // NullPointerException is caught and printed like any other error.
               camera.startPreview();
           }catch (Exception e)
           {
               e.printStackTrace();
           }
        }
    }
}
