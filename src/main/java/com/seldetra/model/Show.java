/*
 * Show entity that starts each new show as running and lists the books that belong to a show.
 */
package com.seldetra.model;

import com.seldetra.model.gen._Show;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

import er.extensions.eof.ERXQ;

import org.apache.log4j.Logger;

public class Show extends _Show
{
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(Show.class);

  public Show() {
    super();
  }
  
  @Override
  protected void init(EOEditingContext ec) {
      super.init(ec);
      setRunning(true);
    }
  
  /**
   * Loads all Books, then keeps those matching the qualifier built for this show, filtering in
   * memory rather than in the fetch.
   */
  public NSArray<Book> booksForShow() {
	  NSArray<Book> allBooks = Book.fetchAllBooks(editingContext());
	  EOQualifier thatAreAvailableForAShow = Book.thatAreForAShow(this);
	  return ERXQ.filtered(allBooks,thatAreAvailableForAShow);
  }
  
  public String print() {
	  return "Print";
  }
  
  public String getShowName() {
	  return showName();
  }

}
