/*
 * Represents an iBeacon as a location. The proximity UUID, major and minor numbers identify the
 * beacon, while the superclass constructor receives the id, coordinates, radius and dwell time.
 * Equality and hashing use only the UUID (ignoring case), major and minor. That lets a freshly
 * scanned beacon match a tracked one that has a different id or position in list indexOf and set
 * lookups.
 */
package com.ibm.mce.sdk.beacons;

import com.ibm.mce.sdk.location.MceLocation;

public class IBeacon extends MceLocation
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Corp. 2016, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    /**
     * Default beacon radius for SDK
     */
    private final static int BEACON_RADIUS = 1000;
    protected int major;

    protected int minor;

    protected String proximityUUID;
    
    /**
     * Package-level constructor whose identity fields are filled in later through the package
     * setters.
     */
    IBeacon()
    {
        // No id, the 1000 default radius and a dwell time of -1.
        super(null, 0, 0, BEACON_RADIUS, -1);
    }
    
    /**
     * Unlike the other two constructors, this one passes a radius of 0.
     */
    public IBeacon(String proximityUUID, int major, int minor)
    {
        super(null, 0, 0, 0, -1);
        this.proximityUUID = proximityUUID;
        this.major = major;
        this.minor = minor;
    }

  public IBeacon(String id, String proximityUUID, int major, int minor, float latittude, float longitude, int dwellTime)
  {
    super(id, latittude, longitude, BEACON_RADIUS, dwellTime);
    this.proximityUUID = proximityUUID;
    this.major = major;
    this.minor = minor;
  }

  public boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    // Any IBeacon subclass is accepted, so a DetectedIBeacon compares equal to a tracked IBeacon
    // with the same identity.
    if ((obj == null) || ((getClass() != obj.getClass()) && (!(obj instanceof IBeacon)))) {
      return false;
    }
    IBeacon other = (IBeacon)obj;
    if ((this.major != other.major) || (this.minor != other.minor)) {
      return false;
    }
    // Requires a non-null UUID on this side; a null one here throws NullPointerException.
    return this.proximityUUID.equalsIgnoreCase(other.proximityUUID);
  }

  public int getMajor()
  {
    return this.major;
  }

  public int getMinor()
  {
    return this.minor;
  }

  public String getProximityUUID()
  {
    return this.proximityUUID;
  }

  public int hashCode()
  {
    // Upper-casing keeps the hash consistent with the case-insensitive equals, since "ab" and "AB"
    // then hash alike.
    int result = this.proximityUUID.toUpperCase().hashCode();
    result = 31 * result + this.major;
    result = 31 * result + this.minor;
    return result;
  }

  void setMajor(int major)
  {
    this.major = major;
  }

  void setMinor(int minor)
  {
    this.minor = minor;
  }

  void setProximityUUID(String proximityUUID)
  {
    this.proximityUUID = proximityUUID;
  }

  public String toString()
  {
    return "IBeacon{proximityUUID='" + this.proximityUUID + '\'' + ", major=" + this.major + ", minor=" + this.minor + ", location=" + super.toString() + '}';
  }
}
