/**
 * Marks this queues package for export from the OSGi bundle.
 */
@Export
package za.co.weldedor.nerolink.internal.netty.util.internal.shaded.org.jctools.queues;

import org.osgi.annotation.bundle.Export;
