// Stand-in for the Facebook Audience Network ad type, which can't be had here.
package com.facebook.ads;

public interface Ad {
}
