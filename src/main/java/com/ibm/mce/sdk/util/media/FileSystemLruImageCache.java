/*
 * Keeps images on external cache storage as PNG files named by a numeric index, and evicts least
 * recently used ones once their total byte size passes the capacity given at construction.
 * FileBasedLruOrder maps each URL to an ImageFileEntry, tracks use order and rewrites order.json
 * on every change, so the mapping survives restarts. The cache and its order object share state
 * both ways: the order sets the cache's lruOrder field and calls back into isEntryValid and
 * updateCapacity, while updateCapacity evicts through the order. When the folder or order file
 * can't be set up, cacheFolder is null and getImage, hasImage and storeImage just log and return
 * null or false.
 */
package com.ibm.mce.sdk.util.media;

import android.content.Context;
import android.graphics.Bitmap;

import com.c.a.a.i.b_2;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.ibm.mce.sdk.util.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileSystemLruImageCache implements ImageCache {
	public static final String COPYRIGHT= 
		"\n\nLicensed Materials - Property of Example Vendor Inc.\n" +
		"5725E28, 5725S01, 5725I03\n" + 
		"\u05B2\u00A9 Copyright Example Vendor Inc. 2015, ${YEAR}.\n" + 
		"US Government Users Restricted Rights - Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
	
	private static final String TAG = "MediaManager.ImageCacheFile";
	/**
	 * Used only for the MB figures in log messages; size and capacity stay in bytes.
	 */
	private static final long MB = 1024*1024 ;
	private long capacity ;
	/**
	 * Bytes currently counted as stored; rebuilt from the files listed in order.json at load and
	 * again by validateOrder.
	 */
	private long size ;
	private File externalCacheDir ;
	private File cacheFolder ;
	private FileBasedLruOrder lruOrder ;
   
	public FileSystemLruImageCache(Context appContext, long capacity) {
		this.capacity = capacity ;
		this.size = 0 ;
		// Can be null when shared storage is unavailable, which leaves cacheFolder null and the
		// cache disabled.
		this.externalCacheDir = appContext.getExternalCacheDir() ;
		if (this.externalCacheDir != null && this.externalCacheDir.exists()) {
			this.cacheFolder = new File(this.externalCacheDir, "/ibm-mce-android-sdk/cache/images") ;
			if (!cacheFolder.exists() && !cacheFolder.mkdirs()) {
				Logger.w(TAG, "Failed to create file cache folder " + cacheFolder);
				cacheFolder = null ;
			}
			
			if (cacheFolder != null) {
				Logger.d(TAG, "File cache initiated with folder " + cacheFolder);
				try {
					// Loading the order also counts existing files into size and may evict if they
					// exceed capacity; any failure here disables the cache.
					lruOrder = new FileBasedLruOrder(this, new File(cacheFolder, "/order.json")) ;
				}catch(Exception e) {
					Logger.e(TAG, "Failed to initiate file cahe", e);
					cacheFolder = null ;
				}
			}
		}

	}
	
	private String getAllocationStatusString() {
		// Integer division rounds down, so 3.5MB stored out of 10MB shows as [3MB / 10MB].
		return "[" + this.size/MB + "MB / " + this.capacity/MB + "MB]";
	}

	/**
	 * Index 7 maps to a file named 7 inside the images folder; indexes come from
	 * FileBasedLruOrder.createNewEntry.
	 */
	private File getStoredImageFile(long index) {
		return new File(cacheFolder, "/" + index);
	}

	@Override
	public Bitmap getImage(String s) {
		Bitmap bitmap = null ;
		if (this.cacheFolder != null && this.cacheFolder.exists()) {
			try {
				// getEntry also marks the URL as used and saves the order.
				ImageFileEntry entry = lruOrder.getEntry(s) ;
				if (entry == null) {
					Logger.d(TAG, "Can't get image " + s + " from file cache. Not found in cache");
				} else {
					File imageFile = getStoredImageFile(entry.getFileIndex()) ;
					if (!imageFile.exists()) {
						Logger.w(TAG, "Can't get image " + s + " from file cache. File is missing. Revalidating cache");
						// The file was removed outside of the cache, so drop all stale records
						lruOrder.validateOrder();
					} else {
						try {
							FileInputStream fIs = new FileInputStream(imageFile);
							try {
								bitmap = b_2.a(fIs);
							} finally {
								fIs.close();
							}
							Logger.d(TAG, "Gor image " + s + " from file cache.");
						}catch (IOException e) {
							Logger.e(TAG, "Failed to image file for " + s + " from " + imageFile) ;
							// There is a problem in the file, so delete it and the record for it
							updateCapacity(false, entry);
							imageFile.delete();
							this.lruOrder.remove(entry);
							// Rethrown so the outer handler logs it and null is returned.
							throw e ;
						}
					}
				}
			}catch(Exception e) {
				Logger.e(TAG, "Failed to load " + s + " image from file cache");
			}
  		} else {
  			Logger.w(TAG, "Can't get image " + s + " from file cache. cache folder does not exist");
  		}
		
		return bitmap;
	}
	
	@Override
	public boolean hasImage(String s) {
		boolean result ;
		if (this.cacheFolder != null && this.cacheFolder.exists()) {
			// Only a map lookup: unlike getImage it leaves use order and order.json untouched.
			result = this.lruOrder.hasEntry(s);
		} else {
  			Logger.w(TAG, "Can't find image " + s + " in file cache. Cache folder does not exist");
  			result = false ;
		}
		
		return result ;
	}

	boolean isEntryValid(ImageFileEntry e) {
		return this.getStoredImageFile(e.getFileIndex()).exists();
	}
	
	@Override
	public boolean isPersistent() {
		return true;
	}

	@Override
	public boolean storeImage(String s, Bitmap bitmap) {
		boolean result = false ;
		if (this.cacheFolder != null && this.cacheFolder.exists()) {
			if (bitmap == null) {
				Logger.w(TAG, "Can't store image " + s + " to file cache. Image is null");
			} else {
				Logger.d(TAG, "Trying to store image in file cache: " + s);
				// An existing URL is never overwritten, so storing it again returns false even
				// though the image is cached.
				if (!hasImage(s)) {
					try {
						// The entry is recorded and saved before its file exists; the inner catch
						// removes it again if writing fails.
						ImageFileEntry entry = this.lruOrder.createNewEntry(s) ;
						File imageFile = getStoredImageFile(entry.getFileIndex()) ;
						try {
							FileOutputStream fOs = new FileOutputStream(imageFile);
							try {
								bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOs) ;
							} finally {
								fOs.close();
							}
							// Counts the new file's bytes, which can evict older entries to get
							// back under capacity.
							updateCapacity(true, entry);
							result = true ;
						}catch (Exception e) {
							this.lruOrder.remove(entry);
							throw e ;
						}
					} catch (Exception e) {
						Logger.e(TAG, "Failed to store " + s + " image on file cache", e);
					}
				} else {
					Logger.d(TAG, "Not storing " + s + " image in file cache. Already stored");
				}
			}
  		} else {
  			Logger.w(TAG, "Can't store image " + s + " to file cache. Cache folder does not exist");
  		}
		return result ;
	}

	/**
	 * With allocation true, adds the file's length to size and then evicts; with false, only
	 * subtracts. Nothing changes when the entry's file is missing. Example: capacity 10MB and size
	 * 9MB, adding a 2MB file gives 11MB, so entries are taken through removeLeastRecentlyUsed and
	 * their files deleted until size is at most 10MB or no entries remain.
	 */
	void updateCapacity(boolean allocation, ImageFileEntry entry) throws IOException, JSONException {
		File file = getStoredImageFile(entry.getFileIndex()) ;
		if (file.exists()) {
			long size = file.length() ;
			long sizeMB = size / MB ;
			
			if (allocation) {
				Logger.d(TAG, "Allocating " + sizeMB + "MB. Status: " + this.getAllocationStatusString());
				this.size += size ;
				
				// Stops once the order is empty, so size can stay above capacity rather than
				// looping.
				while (this.size > this.capacity ) {
					if (this.lruOrder.isEmpry()) {
						break ;
					} else {
						entry = this.lruOrder.removeLeastRecentlyUsed();
						file = getStoredImageFile(entry.getFileIndex()) ;
						if (file.exists()) {
							this.size -= file.length() ;
							file.delete() ;
						}
					}
				}
			} else {
				Logger.d(TAG, "Deallocating " + sizeMB + "MB. Status: " + this.getAllocationStatusString());
				this.size -= size ;
			}
			
			Logger.d(TAG, "Allocation status after: " + this.getAllocationStatusString());
		}
	}
	
	/**
	 * Equality and hash use only the URL, so lookups and removals match an entry by URL whatever
	 * its file index.
	 */
	class ImageFileEntry {
		private String url ;
		private long fileIndex ;
		
		public ImageFileEntry(String url, long fileIndex) {
			this.url = url ;
			this.fileIndex = fileIndex ;
		}
		
		@Override
		public boolean equals(Object o) {
		     if (this == o) return true;
		     if (o == null || getClass() != o.getClass()) return false;
		     
		     ImageFileEntry that = (ImageFileEntry) o;
		     return url.equals(that.url);
		}
		
		public long getFileIndex() {
			return fileIndex;
		}
		
		public String getUrl() {
			return url;
		}
		
		@Override
		public int hashCode() {
		     return url.hashCode();
		}
	}
	
	class FileBasedLruOrder {
		private static final String ORDER_KEY = "order";
		private static final String URL_KEY = "url";
		private static final String FILE_INDEX_KEY = "fileIndex";
		
		private LruOrder<ImageFileEntry> lruOrder ;
		private Map<String,ImageFileEntry> urlToFileEntryMap ;
		private FileSystemLruImageCache parent ;
		private File storageFile ;
		/**
		 * Next file index to hand out; readOrder raises it past every valid stored index, so
		 * stored indexes 0, 4 and 2 give 5.
		 */
		private long maxIndex = 0 ;
		
		public FileBasedLruOrder(FileSystemLruImageCache p, File f) throws IOException, JSONException {
			this.parent = p ;
			// Set before readOrder runs, because readOrder calls parent.updateCapacity, which
			// evicts through parent.lruOrder.
			this.parent.lruOrder = this ;
			this.storageFile = f ;
			lruOrder = new LruOrder<ImageFileEntry>() ;
			urlToFileEntryMap = new HashMap<String, ImageFileEntry>() ;
			
			if (storageFile.exists()) {
				// If parsing fails, saveOrder rewrites the file with whatever entries were read
				// before the failure.
				try {
					readOrder();
				}catch(Exception e) {
					// Invalid data -> start new
					saveOrder();
				}
			} else {
				saveOrder();
			}
		}
		
		private JSONObject readJSON(File f) throws IOException, JSONException {
			JSONObject result ;
			FileInputStream fIs = new FileInputStream(f);
			if (fIs != null) {
				InputStreamReader iReader = new InputStreamReader(fIs) ;
				BufferedReader reader = new BufferedReader(iReader) ;
				StringBuilder b = new StringBuilder() ;
				// Reads while the reader reports data ready; lines are rejoined with newlines
				// before parsing.
				while (reader.ready()) {
					String line = reader.readLine();
					if (line == null) {
						break ;
					} else {
						b.append(line).append("\n");
					}
				}
				
				reader.close();
				result = JSONObjectInstrumentation.init(b.toString().trim()) ;
			} else {
				result = null ;
			}
			return result;
		}
		
		private void readOrder() throws IOException, JSONException {
			JSONObject io = readJSON(this.storageFile);
			JSONArray order = io.getJSONArray(ORDER_KEY);
			for (int i = 0 ; i < order.length() ; ++i) {
				JSONObject o = order.getJSONObject(i) ;
				long fileIndex = o.getLong(FILE_INDEX_KEY);
				String url = o.getString(URL_KEY) ;
				ImageFileEntry entry = new ImageFileEntry(url, fileIndex) ;
				//save only valid
				if (this.parent.isEntryValid(entry)) {
					this.lruOrder.add(entry);
					this.urlToFileEntryMap.put(url, entry) ;
					// next free index comes after every stored one
					maxIndex = Math.max(maxIndex, fileIndex + 1);
					// Each valid file is counted into size as it loads, so eviction can already
					// happen during load.
					this.parent.updateCapacity(true, entry);
				}
			}
		}
		
		/**
		 * Rewrites the whole file with url and fileIndex for each entry, in the order
		 * LruOrder.getOrder yields; called after every change so use order survives restarts.
		 */
		private void saveOrder() throws IOException, JSONException {
			JSONObject o = new JSONObject();
			JSONArray oo = new JSONArray();
			for (ImageFileEntry entry : this.lruOrder.getOrder()) {
				JSONObject eo = new JSONObject() ;
				eo.put(URL_KEY, entry.getUrl());
				eo.put(FILE_INDEX_KEY, entry.getFileIndex()) ;
				oo.put(eo);
			}
			
			o.put(ORDER_KEY, oo);
			PrintWriter writer = new PrintWriter(storageFile);
			writer.println(o instanceof JSONObject ? JSONObjectInstrumentation.toString((JSONObject)o) : o.toString());
			writer.close();
		}
		
		public synchronized ImageFileEntry createNewEntry(String url) throws IOException, JSONException {
			// Post-increment hands out the current value and moves maxIndex on, so an index isn't
			// handed out twice within a run.
			long index = this.maxIndex++ ;
			ImageFileEntry entry = new ImageFileEntry(url, index);
			lruOrder.add(entry);
			urlToFileEntryMap.put(url, entry) ;
			saveOrder();
			return entry ;
		}
		
		public synchronized ImageFileEntry getEntry(String url) throws JSONException, IOException {
			if (hasEntry(url)) {
				ImageFileEntry entry = this.urlToFileEntryMap.get(url) ;
				// A read counts as a use and is saved straight away.
				lruOrder.used(entry);
				saveOrder();
				return entry ;
			} else {
				return null ;
			}
		}
		
		public synchronized boolean hasEntry(String url) {
			return this.urlToFileEntryMap.containsKey(url);
		}
		
		public synchronized boolean isEmpry() {
			return this.lruOrder.isEmpty();
		}
		
		public synchronized void remove(ImageFileEntry entry) throws IOException, JSONException {
			this.lruOrder.remove(entry);
			this.urlToFileEntryMap.remove(entry.getUrl());
			saveOrder();
		}
		
		/**
		 * updateCapacity checks isEmpry before calling this.
		 */
		public synchronized ImageFileEntry removeLeastRecentlyUsed() throws IOException, JSONException {
			ImageFileEntry entry = this.lruOrder.removeLeastRecentlyUsed();
			this.urlToFileEntryMap.remove(entry.getUrl());
			saveOrder();
			return entry ;
		}
		
		/**
		 * Rebuilds size from the files that still exist and drops records whose file is gone, then
		 * saves the result.
		 */
		public synchronized void validateOrder() throws IOException, JSONException {
			//first make sure the size is 0
			this.parent.size = 0 ;
			for (ImageFileEntry entry : this.lruOrder.getOrder()) {
				if (this.parent.isEntryValid(entry)) {
					this.parent.updateCapacity(true, entry);
				} else {
					this.urlToFileEntryMap.remove(entry.getUrl()) ;
					this.lruOrder.remove(entry);
				}
			}
			
			saveOrder();
		}
	}

}
