/**
 * Marks this unpadded queues package for export from the OSGi bundle.
 */
@Export
package za.co.weldedor.nerolink.internal.netty.util.internal.shaded.org.jctools.queues.unpadded;

import org.osgi.annotation.bundle.Export;
