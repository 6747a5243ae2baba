/**
 * Exports Range and TwoDContext, and requires no other project module.
 */
module com.zoho.yali.core.ds.twodimensional
{
	exports com.zoho.yali.core.ds.twodimensional;
}
