/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.sellavia.communicatorInterface;

public interface ManagePurchasesTabbedActivityCommunicatorInterface {
}
