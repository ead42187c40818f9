/*
 * Extends CallListener without adding any members of its own.
 */
package unnamed

interface CallListener2: CallListener{

}
