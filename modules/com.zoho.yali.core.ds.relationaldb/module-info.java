/**
 * Declares an empty module that requires and exports nothing.
 */
module com.zoho.yali.core.ds.relationaldb
{
}
