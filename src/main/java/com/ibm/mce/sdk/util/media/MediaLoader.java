/*
 * Fetches images over HTTP, downsampled toward a requested size, after first checking
 * MediaManager's cache. loadImage queues the work on a single background thread, so requests run
 * one at a time in submission order and the callback runs on that thread. loadImageInCurrentThread
 * does the same work on the caller's thread. On a cache miss the URL is fetched twice: once to
 * read the bounds for calculateInSampleSize and once to decode with that sample size.
 */
package com.ibm.mce.sdk.util.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import com.c.a.a.i.b_2;
import com.c.a.a.i.d_2;
import com.ibm.mce.sdk.api.MediaManager;
import com.ibm.mce.sdk.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MediaLoader
{
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Company\n5725E28, 5725S01, 5725I03\nֲ© Copyright Example Company 2015, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Company.\n\n";
  private static final Executor LOAD_EXECUTOR = Executors.newSingleThreadExecutor();
  
  /**
   * Returns a power of two for BitmapFactory.Options.inSampleSize, or 1 when either desired
   * dimension is -1.
   */
  private static int calculateInSampleSize(String url, int desiredWidth, int desiredHeight)
    throws IOException
  {
    HttpURLConnection con = (HttpURLConnection)d_2.a(new URL(url).openConnection());
    con.setDoInput(true);
    con.setInstanceFollowRedirects(true);
    con.connect();
    InputStream input = con.getInputStream();
    
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Only the bounds are read back from options afterwards, through outWidth and outHeight.
    options.inJustDecodeBounds = true;
    b_2.a(input, null, options);
    input.close();
    con.disconnect();
    
    int width = 0;
    int height = 0;
    int inSampleSize = 1;
    
    if ((desiredHeight != -1) && (desiredWidth != -1))
    {
      // The image's sides are matched to the target's orientation. For a target taller than wide,
      // height takes the longer image side, otherwise the shorter one, so a rotated image compares
      // the same way.
      if (desiredHeight > desiredWidth)
      {
        height = Math.max(options.outHeight, options.outWidth);
        width = Math.min(options.outHeight, options.outWidth);
      }
      else
      {
        height = Math.min(options.outHeight, options.outWidth);
        width = Math.max(options.outHeight, options.outWidth);
      }
      
      if ((height > desiredHeight) || (width > desiredWidth))
      {
        int halfHeight = height / 2;
        int halfWidth = width / 2;
        
        // Doubles while both halved sides still exceed the target. Example: image 4000x3000,
        // desired 1000x800 gives height 3000 and width 4000, so halves 1500 and 2000. Since
        // 1500>800 and 2000>1000 the size becomes 2, then 750 is not above 800, so 2 is returned.
        while ((halfHeight / inSampleSize > desiredHeight) && 
          (halfWidth / inSampleSize > desiredWidth)) {
          inSampleSize *= 2;
        }
      }
    } else {
      return 1;
    }
    return inSampleSize;
  }
  
  /**
   * Returns null when opening, reading or sizing throws IOException; the failure is logged.
   */
  private static Bitmap getBitmapFromURL(String url, int desiredWidth, int desiredHeight)
  {
    Bitmap bitmap = null;
    try
    {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inSampleSize = calculateInSampleSize(url, desiredWidth, desiredHeight);
      options.inJustDecodeBounds = false;
      
      HttpURLConnection con = (HttpURLConnection)d_2.a(new URL(url).openConnection());
      con.setDoInput(true);
      con.setInstanceFollowRedirects(true);
      con.connect();
      InputStream input = con.getInputStream();
      try
      {
        bitmap = b_2.a(input, null, options);
      }
      finally
      {
        input.close();
        con.disconnect();
      }
      Logger.d("MediaManager", "Downloaded image: " + bitmap);
    }
    catch (IOException e)
    {
      Logger.e("MediaManager", "Failed to download image from " + url, e);
    }
    
    return bitmap;
  }
  
  public static void loadImage(final String url, final Point desiredDimensions, final MediaManager.OnImageLoadTask task)
  {
    LOAD_EXECUTOR.execute(new Runnable()
    {
      public void run()
      {
        MediaLoader.loadImageInCurrentThread(url, desiredDimensions, task);
      }
    });
  }
  
  public static void loadImageInCurrentThread(String url, Point desiredDimensions, MediaManager.OnImageLoadTask loadTask)
  {
    Logger.d("MediaManager", "Loader getting " + url);
    // Passing false consults every cache level, persistent ones included, and a hit is copied into
    // the earlier levels.
    Bitmap bitmap = MediaManager.getImageCache().getImage(url, false);
    if (bitmap == null)
    {
      Logger.d("MediaManager", "Loader couldn't find stored image in cache for  " + url);
      
      int desiredWidth = desiredDimensions != null ? desiredDimensions.x : -1;
      int desiredHeight = desiredDimensions != null ? desiredDimensions.y : -1;
      
      bitmap = getBitmapFromURL(url, desiredWidth, desiredHeight);
      // The download result is handed to the cache even when it is null.
      MediaManager.getImageCache().storeImage(url, bitmap, false);
      Logger.d("MediaManager", "Image downloaded from " + url);
    }
    else
    {
      Logger.d("MediaManager", "Loader found stored image in cache for " + url);
    }
    
    // With no callback the call only fills the cache; otherwise exactly one of imageLoaded or
    // imageLoadFailed runs.
    if (loadTask != null) {
      if (bitmap != null) {
        loadTask.imageLoaded(url, bitmap);
      } else {
        loadTask.imageLoadFailed(url);
      }
    }
  }
}
