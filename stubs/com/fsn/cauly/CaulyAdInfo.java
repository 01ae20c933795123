/* Stand-in for the Cauly ad SDK's ad info: no ad is ever loaded. */
package com.fsn.cauly;

public class CaulyAdInfo {
}
