/*
 * Callback through which an implementer receives a RemotePDFViewPager.
 */
package com.zensarix.fragments.orginfo;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

public interface OrganizationCallbacks  {

    void setRemotePdfViewPager (RemotePDFViewPager remotePDFViewPager);
}
