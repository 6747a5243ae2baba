/**
 * Empty module that declares no dependencies and exports no packages.
 */
module com.zoho.yali.core.view.uicontrol.chain
{
}
