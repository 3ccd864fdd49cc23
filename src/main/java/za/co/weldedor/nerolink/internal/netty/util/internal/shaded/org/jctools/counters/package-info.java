/**
 * Marks this counters package for export from the OSGi bundle.
 */
@Export
package za.co.weldedor.nerolink.internal.netty.util.internal.shaded.org.jctools.counters;

import org.osgi.annotation.bundle.Export;
