/*
 * Chains ImageCache levels in the order they were added, and lower indexes are checked first.
 * getImage walks the levels until one returns a bitmap, then stores it into every level before
 * that one. storeImage writes into each level that lacks the URL. With nonPersistentOnly set, both
 * methods skip persistent levels and stop after the first non-persistent level they reach.
 */
package com.ibm.mce.sdk.util.media;

import android.graphics.Bitmap;

import com.ibm.mce.sdk.util.Logger;

import java.util.LinkedList;
import java.util.List;

public class MediaCache
{
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Company\n5725E28, 5725S01, 5725I03\nֲ© Copyright Example Company 2015, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Company.\n\n";
  private static final String TAG = "MediaManager.MediaCache";
  private List<ImageCache> cacheLevels = new LinkedList<ImageCache>();
  
  public void addCacheLevel(ImageCache imageCache)
  {
    cacheLevels.add(imageCache);
  }
  
  public Bitmap getImage(String url, boolean nonPersistentOnly)
  {
    Bitmap foundBitmap = null;
    int level = 0;
    int foundLevel = 0;
    for (ImageCache imageCache : cacheLevels)
    {
      // foundLevel counts the levels passed without a hit, skipped persistent ones included, so on
      // a hit it equals the index of the level that answered.
      if ((!nonPersistentOnly) || (!imageCache.isPersistent()))
      {
        foundBitmap = imageCache.getImage(url);
        if (foundBitmap != null)
        {
          break;
        }
      }
      if ((nonPersistentOnly) && (!imageCache.isPersistent())) {
        break;
      }
      foundLevel++;
    }
    
    if (foundBitmap != null)
    {
      Logger.d("MediaManager.MediaCache", "Image " + (nonPersistentOnly ? "non-persistent " : "") + "cache hit (level " + foundLevel + ") for " + url);
      // Example: a hit at index 2 is stored into indexes 0 and 1, including persistent levels that
      // were skipped when nonPersistentOnly is set.
      level = 0;
      // Copy the hit into all lower levels
      while (level < foundLevel)
      {
        ImageCache imageCache = (ImageCache)cacheLevels.get(level);
        imageCache.storeImage(url, foundBitmap);
        level++;
      }
      return foundBitmap;
    }
    
    Logger.d("MediaManager.MediaCache", "Image " + (nonPersistentOnly ? "non-persistent " : "") + "cache miss for " + url);
    return null;
  }
  
  public boolean storeImage(String url, Bitmap bitmap, boolean nonPersistentOnly)
  {
    boolean didStore = false;
    for (ImageCache imageCache : cacheLevels)
    {
      if (((!nonPersistentOnly) || (!imageCache.isPersistent())) && 
            (!imageCache.hasImage(url)))
      {
        boolean didStoreAtLevel = imageCache.storeImage(url, bitmap);
        
        // True if at least one level accepted the bitmap; levels that already hold the URL are
        // left as they are.
        didStore = (didStore) || (didStoreAtLevel);
      }
      
      if ((nonPersistentOnly) && (!imageCache.isPersistent())) {
        break;
      }
    }
    return didStore;
  }
}
