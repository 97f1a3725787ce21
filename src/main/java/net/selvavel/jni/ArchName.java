/*
 * Maps the os.name, os.arch and os.version system properties to a platform tag such as x86-linux.
 * If no branch matches, it throws ArchNotSupportedException.
 */
package net.selvavel.jni;

/**
 * <code>ArchName</code> uses <code>System.getProperty</code> to
 * determine the machine name, system architecture and OS version.
 */
public class ArchName
{
    // cache these system properties
    private static final String name = System.getProperty("os.name");
    /**
     * These are read once when the class loads, so later changes to the properties are ignored.
     */
    private static final String arch = System.getProperty("os.arch");
    private static final String version = System.getProperty("os.version");

    public static String getName()
        throws ArchNotSupportedException
    {
        // Linux and any name containing Windows return x86 tags without checking os.arch.
        if (name.equals("Linux"))
            return "x86-linux";
        else if (name.indexOf("Windows") > -1)
            return "x86-winnt";   
        else if (name.equals("SunOS")) {
            // SunOS matches only versions 5.6 to 5.9 exactly, with arch sparc or x86; anything
            // else falls through to the throw.
            if (version.equals("5.6")
                || version.equals("5.7")
                || version.equals("5.8")
                || version.equals("5.9")) {
                if (arch.equals("sparc"))
                    return "sparc-sun-solaris-2.x";
                else if (arch.equals("x86"))
                    return "x86-sun-solaris-2.x";
            }
        } else if (name.equals("HP-UX")) {
            // These are substring tests: B.10.20 contains 10 and falls through to the throw, while
            // B.11.00 contains 11 and returns the 11.x tag.
            if (version.indexOf("10") > -1) {
                // HP-UX 10.x is not supported
            } else if (version.indexOf("11") > -1)
                return "hppa2.0-hp-hpux-11.x";
        } else if (name.equals("AIX")) {
            // AIX 4.3 exactly, and any 5.x version, share the 4.3.x tag.
            if (version.equals("4.3")
                || version.startsWith("5."))
                return "powerpc-ibm-aix-4.3.x";
        } else if (name.equals("Mac OS X")) {
            if (arch.equals("ppc"))
                return "powerpc-apple-darwin";
        } else if (name.equals("FreeBSD")) {
	    return "x86-freebsd-4.x";
	}
        // Reached by every unlisted OS name and by listed names whose version or arch checks fail.
        throw new ArchNotSupportedException("platform not supported");
    }

    /**
     * The private constructor keeps this static-only class from being instantiated.
     */
    private ArchName()
    {
    }
}
