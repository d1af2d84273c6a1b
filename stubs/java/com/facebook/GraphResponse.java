/* Stand-in for the Facebook SDK (served only for the old support library here): a Graph API answer. */
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
