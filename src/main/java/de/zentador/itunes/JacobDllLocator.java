/*
 * Builds paths to the JACOB native library from the iTunes path that ItunesLocator reports,
 * choosing the x86 or x64 library by JVM bitness. It can also empty the dll directory beneath that
 * path. Every method is static.
 */
package de.zentador.itunes;

import app.support.ItunesLocator;

import com.jacob.com.JacobReleaseInfo;

import java.io.File;

public abstract class JacobDllLocator
{
   public final static String getDllDirectory()
   {
      return ItunesLocator.getItunesPath() + ItunesLocator.getFileSeparator() + "dll";
   }
	
  public final static String getDllPath()
  {
    String       dllPath = null;
    
    String       os      = System.getProperty("os.name").toLowerCase();
    
    // the build's target OS is fixed, so this condition never holds here
    if ((ItunesLocator.isWindowsName(os)) && ("MACOSX".equals("WINDOWS")))
    {
      // A JVM can load only a native library built for its own bitness, so a 32-bit JVM gets the
      // x86 file and any other JVM gets the x64 file.
      if (is32BitJvm()) dllPath = getX86DllPath();
      else dllPath = getX64DllPath();
    }
    else dllPath = ItunesLocator.getItunesPath();    
    
    // When the Windows branch is not taken, the result is the iTunes path itself, not a file
    // inside it.
    return dllPath;
  }

  public final static String getX86DllPath()
  {
    return ItunesLocator.getItunesPath() + getX86DllName(true,true);
  }

  public final static String getX64DllPath()
  {
    return ItunesLocator.getItunesPath() + getX64DllName(true,true);
  }
    
  public final static String getX86DllName(boolean dir,boolean pathFromAppDir)
  {
    String       dllName   = null;
    
    // With pathFromAppDir true, the name uses the platform separator, as in separator + "dll" +
    // separator + "jacob-" + build version + "-x86.dll". This is joined directly to the iTunes
    // path by getX86DllPath. Otherwise it is a forward-slash path that starts with "/dll/".
    if (pathFromAppDir) dllName   = ItunesLocator.getFileSeparator() + "dll" + ItunesLocator.getFileSeparator() + "jacob-" + JacobReleaseInfo.getBuildVersion() + "-x86.dll";
    else       dllName   = "/dll/jacob-" + JacobReleaseInfo.getBuildVersion() + "-x86.dll";
    
    return dllName;
  }
  
  public final static String getX64DllName(boolean dir,boolean pathFromAppDir)
  {
    String       dllName   = null;
    
    if (pathFromAppDir) dllName   = ItunesLocator.getFileSeparator() + "dll" + ItunesLocator.getFileSeparator() + "jacob-" + JacobReleaseInfo.getBuildVersion() + "-x64.dll";
    else       dllName   = "/dll/jacob-" + JacobReleaseInfo.getBuildVersion() + "-x64.dll";
    
    return dllName;
  }

  private final static boolean is32BitJvm()
  {
    boolean is32bit;
    
    // A missing property reads as "?", which matches neither "32" nor "64" and falls through to
    // the VM-name check.
    String  dataModel  = System.getProperty("sun.arch.data.model", "?");
    
    if      (dataModel.equals("32")) is32bit = true;
    else if (dataModel.equals("64")) is32bit = false;
    else
    {
      String vmName      = System.getProperty("java.vm.name", "?");
      
      // When neither property shows 64-bit, the method assumes a 32-bit JVM.
      if (vmName.toLowerCase().indexOf("64-bit") >= 0) is32bit = false;
      else
      {
        is32bit = true;
      }
    }
    
    return is32bit;
  }
  
  public final static void clearDllDirectory()
  {
     File   dllDir;
     File[] dllFiles;
     
     dllDir   = new File(JacobDllLocator.getDllDirectory());
     // listFiles returns null when the directory is missing or is not a directory, so nothing is
     // deleted then. Failed deletes are ignored, and File.delete removes only empty
     // subdirectories.
     dllFiles = dllDir.listFiles();
     
     if (dllFiles != null)
     {
        for (File dllFile : dllFiles)
        {
           dllFile.delete();
        }
     }
  }
}
