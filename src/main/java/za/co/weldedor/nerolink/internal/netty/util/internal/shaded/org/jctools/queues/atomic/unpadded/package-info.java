/**
 * Marks this unpadded atomic queues package for export from the bundle.
 */
@Export
package za.co.weldedor.nerolink.internal.netty.util.internal.shaded.org.jctools.queues.atomic.unpadded;

import org.osgi.annotation.bundle.Export;
