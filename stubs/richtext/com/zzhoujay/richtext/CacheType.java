// Stand-in for RichText (com.zzhoujay.richtext), which no registry here serves.
package com.zzhoujay.richtext;

/** What a RichText keeps: nothing, or (all) the downloaded images, in memory and in the cache dir. */
public enum CacheType {
    none, all
}
