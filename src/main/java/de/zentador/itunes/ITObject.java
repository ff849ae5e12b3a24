/*
 * Base wrapper around a COM Dispatch handle that reads the Name and SortName properties live on
 * each call, without caching them.
 */
package de.zentador.itunes;

import com.jacob.com.Dispatch;

public class ITObject
{
   protected Dispatch dispatch;
   

   public ITObject(Dispatch dispatch)
   {
      this.dispatch = dispatch;
   }

   public final String getName()
   {
      return Dispatch.get(dispatch, "Name").getString();
   }

   public final String getSortName()
   {
      return Dispatch.get(dispatch, "SortName").getString();
   }
}
