/* Stand-in for the Facebook SDK (served only for the old support library here): something to share. */
package com.facebook.share.model;

public abstract class ShareContent {
}
