/*
 * Keeps decoded bitmaps in memory, keyed by URL, under a byte budget. storeImage measures each
 * bitmap's allocation in bytes and adds the difference from any entry it replaces to the running
 * size. It then evicts entries named by lruOrder until the size fits capacity again. getImage and
 * storeImage both report the URL to lruOrder, so reads as well as writes decide which entry goes
 * first. isPersistent returns false, which MediaCache uses to tell this level apart from
 * persistent ones.
 */
package com.ibm.mce.sdk.util.media;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

import com.ibm.mce.sdk.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class InMemoryLruImageCache implements ImageCache
{
  
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Company\n5725E28, 5725S01, 5725I03\nֲ© Copyright Example Company 2015, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Company.\n\n";
  private static final int MB = 1048576;
  private static final String TAG = "MediaManager.ImageCacheInMemory";
  private Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
  private LruOrder<String> lruOrder = new LruOrder<String>();
  private int size = 0;
  /**
   * Budget in bytes, compared directly with size, which is the sum of the allocation sizes of the
   * bitmaps currently held.
   */
  private int capacity;
  
  public InMemoryLruImageCache(int capacity)
  {
    this.capacity = capacity;
  }
  

  private String getAllocationStatusString()
  {
    // Integer division by MB rounds down, so a total of 1.5 MB shows as 1MB.
    return "[" + size / 1048576 + "MB / " + capacity / 1048576 + "MB]";
  }
  
  private int getImageAllocationSize(Bitmap bitmap)
  {
    if (bitmap == null)
    {
      return 0;
    }
    
    if (Build.VERSION.SDK_INT >= 19)
    {
      return getNewBitmapAllocationSize(bitmap);
    }
    return getOldBitmapAllocationSize(bitmap);
  }
  
  @TargetApi(19)
  private int getNewBitmapAllocationSize(Bitmap bitmap)
  {
    return bitmap.getAllocationByteCount();
  }
  
  private int getOldBitmapAllocationSize(Bitmap bitmap)
  {
    return bitmap.getByteCount();
  }
  
  private void updateCapacity(int delta)
  {
    int deltaMB = delta / 1048576;
    if (delta > 0)
    {
      Logger.d("MediaManager.ImageCacheInMemory", "Allocating " + deltaMB + "MB. Status: " + getAllocationStatusString());
    }
    else
    {
      Logger.d("MediaManager.ImageCacheInMemory", "Deallocating " + deltaMB + "MB. Status: " + getAllocationStatusString());
    }
    size += delta;
    Logger.d("MediaManager.ImageCacheInMemory", "Allocation status after: " + getAllocationStatusString());
  }
  
  public boolean hasImage(String url)
  {
    return cache.containsKey(url);
  }
  
  public Bitmap getImage(String url)
  {
    lruOrder.used(url);
    return (Bitmap)cache.get(url);
  }
  
  public boolean storeImage(String url, Bitmap bitmap)
  {
    int imageAllocationSize = getImageAllocationSize(bitmap);
    // Refused before the map is touched, since this bitmap alone would exceed capacity even with
    // every other entry evicted.
    if (imageAllocationSize > capacity)
    {
      Logger.d("MediaManager.ImageCacheInMemory", "Image too big: " + url + " (" + imageAllocationSize / 1048576 + " / " + capacity / 1048576 + ")");
      return false;
    }
    
    Bitmap previousBitmap = cache.put(url, bitmap);
    lruOrder.used(url);
    Logger.d("MediaManager.ImageCacheInMemory", "Image stored in cache: " + url);
    // Replacing an existing URL counts only the difference: swapping a 2 MB bitmap for a 3 MB one
    // adds 1 MB.
    updateCapacity(imageAllocationSize - getImageAllocationSize(previousBitmap));
    
    // Example: with capacity 8 MB and size 6 MB, storing 4 MB gives 10 MB, and evicting a 3 MB
    // entry leaves 7 MB, which ends the loop. The entry just stored was reported to lruOrder last.
    while (size > capacity)
    {
      String lru = (String)lruOrder.removeLeastRecentlyUsed();
      Bitmap oldBitmap = (Bitmap)cache.remove(lru);
      if (oldBitmap != null)
      {
        int oldAllocationSize = getImageAllocationSize(oldBitmap);
        Logger.d("MediaManager.ImageCacheInMemory", "Removing cache image: " + lru);
        updateCapacity(-1 * oldAllocationSize);
      }
    }
    
    return true;
  }
  
  public boolean isPersistent()
  {
    return false;
  }
}
