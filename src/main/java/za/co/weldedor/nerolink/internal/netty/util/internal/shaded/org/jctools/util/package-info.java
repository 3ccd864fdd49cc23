/**
 * Marks this util package for export from the OSGi bundle.
 */
@Export
package za.co.weldedor.nerolink.internal.netty.util.internal.shaded.org.jctools.util;

import org.osgi.annotation.bundle.Export;
