/*
 * Prints one or more filled JasperReports through one AWT PrinterJob, making one job submission
 * per report for each copy. printPages reads the page range and copy count from the attribute set,
 * which the print dialog may fill. It maps a range that spans all reports onto a PageRanges for
 * each report, sizes the paper from that report and submits a Book whose pages all call back into
 * print. The jasperPrint field is the state the two share: printPages sets it before each
 * submission, and print renders pages of the report it holds at that moment.
 */
package com.jalvonor.report;

import com.jalvonor.util.ReportManager;

import java.awt.Graphics;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterAbortException;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.List;

import javax.print.attribute.Attribute;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.PageRanges;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReportsContext;
import net.sf.jasperreports.engine.export.JRGraphics2DExporter;
import net.sf.jasperreports.engine.export.JRGraphics2DExporterParameter;
import net.sf.jasperreports.engine.util.JRGraphEnvInitializer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Prints a list of reports through Java AWT printing.
 */
public class HtyPrinterAWT implements Printable
{

	/**
	 * Used only to log export failures in print, at debug level.
	 */
	private static final Log log = LogFactory.getLog(HtyPrinterAWT.class);
	
	private JasperReportsContext jasperReportsContext;
	/**
	 * Each element is cast to JasperPrint in printPages, so any other element type fails there
	 * with ClassCastException.
	 */
	private List jasperPrints;
	/**
	 * The report being submitted: printPages writes it before each job, and every print callback
	 * reads it.
	 */
	private JasperPrint jasperPrint;

	protected HtyPrinterAWT(List jasperPrints) {
		this(DefaultJasperReportsContext.getInstance(), jasperPrints);
	}

	public HtyPrinterAWT(JasperReportsContext jasperReportsContext, List jasperPrints) {
		// Prepares the graphics environment before any report is rendered through Graphics2D.
		JRGraphEnvInitializer.initializeGraphEnv();

		this.jasperReportsContext = jasperReportsContext;
		this.jasperPrints = jasperPrints;
	}
	
	
    /**
     * Returns false if the dialog is cancelled, the requested range starts past the combined page
     * count, or a submission throws; otherwise it returns true. With withPrintDialog false the
     * attribute set stays empty, so every page is printed once.
     */
    public boolean printPages(boolean withPrintDialog)
	{
    	PrinterJob printJob = PrinterJob.getPrinterJob();

    	initPrinterJobFields(printJob);

	    PageFormat pageFormat = printJob.defaultPage();

    	// The same Paper is set up again for each report and assigned back to pageFormat, so each
    	// report prints at its own page size.
    	Paper paper = pageFormat.getPaper();

    	Copies cp = null;
		int copies = 1;
    	
	    PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
    	PageRanges pageRanges = null;
    	int pn1 = 0, pn2 = 0 ;
    	boolean printAll = false;
    	
    	//设置默认作业名称
	    printJob.setJobName("Report Print");
    	    	
	    //如果是点击“确认”则返回true，如果是点击“取消”则返回false
	    if(!withPrintDialog || printJob.printDialog(printRequestAttributeSet))
	    {	    	
				for (Attribute attr : printRequestAttributeSet.toArray())
				{
	        	if(attr instanceof PageRanges)
				{
	        		pageRanges = (PageRanges)attr;

	        		// Only the first range of the selection is read, as 1-based page numbers over
	        		// all reports combined; for example, pages 4-10 give pn1 4 and pn2 10.
	        		pn1 = pageRanges.getMembers()[0][0];
	        		pn2 = pageRanges.getMembers()[0][1];
				}
	        	else if(attr instanceof Copies)
	        	{
	        		cp = (Copies)attr;
	        		
	        		copies = cp.getValue();
	        	}
			}
	        
	        // Having no range and having the full range 1 to Integer.MAX_VALUE both mean every
	        // page of every report, sent without a PageRanges attribute.
	        if(pageRanges == null || (pn1 == 1 && pn2 == Integer.MAX_VALUE))
	        {
	        	printRequestAttributeSet.remove(pageRanges);
	        	
	        	printAll = true;
	        }
	        
	        
	        // Combined page count of all reports, used only to reject a start page past the end.
	        int pageSize = 0;
	        
	        for (Object element : jasperPrints) {
        		JasperPrint printObj = (JasperPrint)element;

      	  		pageSize += printObj.getPages().size();
			}
	        
	    	
	        //校验打印信息
	        if(!printAll && pn1 > pageSize)
	 		{
	 			ReportManager.showErrorMessage("一共才"+pageSize+"页");
	 			
	 			return false;
	 		}
	        
	        
	        // The outer loop makes the copies instead of the printer, so each submission asks for
	        // a single copy and each copy reprints all the reports in order.
	        printRequestAttributeSet.remove(cp);
	        
	        printRequestAttributeSet.add(new Copies(1));

	        
	        while(copies-- >0)
        	{
		        int pageCount = 0;
		        int pagePrintCount = 0;
		        boolean doHasSetUsePage = false;
		        boolean doNeedEnd = false;
		        PageRanges pageRanges1 = null;

		        for (Object element : jasperPrints) {
		        		JasperPrint printObj = (JasperPrint)element;

		        		// number of pages of this report that fall into the requested range
		        		int printedPages;

		        		if(!printAll)
		        		{	
		        			// pageCount is the combined number of this report's last page; reports
		        			// that end before pn1 are skipped.
		        			pageCount += printObj.getPages().size();
		        			
			        		if(pn1 > pageCount)
			        		{
			        			continue;
			        		}
			        		
			        		int[][] members = new int[1][2];

			        		members[0] = new int[2];
			        		
			        		
			        		if(!doHasSetUsePage)
			        		{
			        			// Turns the combined start page into a page of the first report
			        			// reached; with reports of 5 and 8 pages and range 4-10, pageCount
			        			// is 5, so the start is 5-(5-4)=4.
			        			members[0][0] = (printObj.getPages().size() - (pageCount - pn1));
			        			
			        			doHasSetUsePage = true;
			        		}
			        		else
			        		{	        			
			        			// Every later report in the range starts at its first page.
			        			members[0][0] = 1;
			        		}
			        		if(doNeedEnd)
			        		{
			        			break;
			        		}
			        		else if((pagePrintCount + printObj.getPages().size() - members[0][0] + 1) > (pn2-pn1+1))
			        		{
			        			// The range ends inside this report, so only the pages still owed
			        			// are printed; in the example the second report has pagePrintCount
			        			// 2, and 2+8-1+1=10 exceeds 7, so 7-2=5 pages, 1 to 5, are
			        			// printed, and the loop breaks at the next report.
			        			printedPages = pn2-pn1+1-pagePrintCount;

			        			members[0][1] = members[0][0] + printedPages-1;

			        			doNeedEnd = true;
			        		}
			        		else
			        		{
			        			// The range runs past this report, so it prints from the start
			        			// page to its last page; the first report in the example prints
			        			// pages 4 to 5, which is two pages.
			        			members[0][1] = Integer.MAX_VALUE;
			        			
			        			printedPages = printObj.getPages().size()-members[0][0]+1;
			        			
			        			// An exact fit also completes the range, so the next report is not
			        			// printed.
			        			if((pagePrintCount + printedPages) == (pn2-pn1+1))
			        			{
			        				doNeedEnd = true;
			        			}
			        		}

			        		// Drops the previous report's range so the set holds only one
			        		// PageRanges for this job.
			        		printRequestAttributeSet.remove(pageRanges1);
			        		
			        		pageRanges1 = new PageRanges(members);
			        		
			        		printRequestAttributeSet.add(pageRanges1);
		        		}
		        		else
		        		{
		        			// In print-all mode the counters go unused and each report prints all
		        			// its pages.
		        			printedPages = printObj.getPages().size();
		        		}
		        		
		        		
		        		// Must be set before printJob.print, because the print callback renders
		        		// from this field.
		        		this.jasperPrint = printObj;
		        		
		        		printJob.setJobName("示例公司-"+printObj.getName());
		        		
			    	    switch (printObj.getOrientationValue())
			    	    {
				    	    case LANDSCAPE:
				    	    	pageFormat.setOrientation(PageFormat.LANDSCAPE);

				    	    	// Landscape swaps width and height on the Paper because PageFormat
				    	    	// rotates the portrait Paper; the imageable area covers the whole
				    	    	// sheet with no margins.
				    	    	paper.setSize(printObj.getPageHeight(), printObj.getPageWidth());

				    	    	paper.setImageableArea(0, 0, printObj.getPageHeight(), printObj.getPageWidth());
				    	    	
				    	    	
				    	    	break;
				    	    case PORTRAIT:
				    	    default:
				    	    	pageFormat.setOrientation(PageFormat.PORTRAIT);
				    	    	
				    	    	paper.setSize(printObj.getPageWidth(), printObj.getPageHeight());
				    	    	
				    	    	paper.setImageableArea(0, 0, printObj.getPageWidth(), printObj.getPageHeight());
			    	    }

			    	    pageFormat.setPaper(paper);
			    	    
			    	    Book book = new Book();

			    	    // The Book offers every page of the report; in range mode the PageRanges
			    	    // attribute picks which of them are printed.
			    	    book.append(this, pageFormat, printObj.getPages().size());

			    	    printJob.setPageable(book);
	        		
		        		try
		        		{	        			
		        			printJob.print(printRequestAttributeSet);
		        		}
		        		catch (PrinterAbortException e)
		        		{
		        			// Cancelling ends the whole run, including the remaining reports and
		        			// copies.
		        			ReportManager.showErrorMessage("打印操作已取消！");
		        			
		        			return false;
		        		}
		        		catch (Exception e)
		        		{
		        			e.printStackTrace();
		        			
		        			ReportManager.showErrorMessage("打印出错："+e.getMessage());
		        			
		        			return false;
		        		}
		        		
		        		// Pages sent so far in this copy, used to find where the range ends in
		        		// later reports.
		        		pagePrintCount += printedPages;
					}
        	}
	    	
	    	return true;
	    }
    	
    	return false;
	}
	

	/**
	 * Exports page pageIndex of the current report onto the printer's Graphics and reports
	 * PAGE_EXISTS, relying on the Book to bound the page count; an export failure is rethrown as a
	 * PrinterException carrying its message.
	 */
	@Override
	public int print(Graphics graphic, PageFormat pageFormat, int pageIndex) throws PrinterException
	{
		try
		{
			JRGraphics2DExporter exporter = new JRGraphics2DExporter(jasperReportsContext);
			exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
			exporter.setParameter(JRGraphics2DExporterParameter.GRAPHICS_2D, graphic);
			exporter.setParameter(JRExporterParameter.PAGE_INDEX, pageIndex);
			exporter.exportReport();
			
			return Printable.PAGE_EXISTS;
		}
		catch (JRException e)
		{
			if (HtyPrinterAWT.log.isDebugEnabled())
			{
				HtyPrinterAWT.log.debug("Print failed.", e);
			}

			throw new PrinterException(e.getMessage());
		}
	}

	
	/**
	 * Assigns the job's current print service back to it; a PrinterException leaves the job as it
	 * was.
	 */
	public static void initPrinterJobFields(PrinterJob printJob)
	{
		try {
			printJob.setPrintService(printJob.getPrintService());
		} catch (PrinterException e) {
			// keep the job's current print service
		}
	}

	/**
	 * Pixel count of one page image at the given zoom, with each side truncated and then increased
	 * by one; a 595x842 page at zoom 1.0 gives 596*843 = 502428.
	 */
	public static long getImageSize(JasperPrint jasperPrint, float zoom)
	{
		return ((int)(jasperPrint.getPageWidth() * zoom) + 1) * ((int)(jasperPrint.getPageHeight() * zoom) + 1);
	}
	
}
