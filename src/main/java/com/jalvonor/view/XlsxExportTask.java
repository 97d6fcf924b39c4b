/*
 * Exports the print preview's JasperPrint reports to one Excel workbook, run as a Runnable against
 * a PrintPreviewFrame whose jasperPrints list and exportExcelButton it reads and toggles. It
 * disables the button, asks for a target file, wraps each report as an exporter input, and runs
 * the JasperReports XLSX exporter with a fixed configuration. Success or failure is shown through
 * ReportManager message boxes, and the finally block re-enables the button on both paths.
 */
package com.jalvonor.view;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.jalvonor.util.ArchiveFiles;
import com.jalvonor.util.ReportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleExporterInputItem;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleXlsxReportConfiguration;

final class XlsxExportTask implements Runnable {

    private PrintPreviewFrame frame;

    XlsxExportTask(PrintPreviewFrame frame) {
        super();
        this.frame = frame;
    }

    @Override
    public final void run() {
        // A null list ends the task before the button is disabled or a file is chosen; an empty
        // list still goes on to the export.
        if (null == frame.jasperPrints) {
            return;
        }
        frame.exportExcelButton.setEnabled(false);
        FileOutputStream fos = null;
        File file = ArchiveFiles.chooseFile(false, "xlsx", ".xlsx");
        JRXlsxExporter exporter;
        try {
            fos = new FileOutputStream(file);
            exporter = new JRXlsxExporter();
            List<SimpleExporterInputItem> exportItems = new ArrayList<>();
            // One input item per JasperPrint, in list order, so every report lands in the same
            // workbook.
            for (JasperPrint jp : (List<JasperPrint>) frame.jasperPrints) {
                exportItems.add(new SimpleExporterInputItem(jp));
            }
            exporter.setExporterInput(new SimpleExporterInput((List) exportItems));
            exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(file));
            SimpleXlsxReportConfiguration configuration = new SimpleXlsxReportConfiguration();
            // Pages flow onto shared sheets instead of one sheet per page, cell types are detected
            // from the values, and row spans are not collapsed.
            configuration.setOnePagePerSheet(false);
            configuration.setDetectCellType(true);
            configuration.setCollapseRowSpan(false);
            exporter.setConfiguration(configuration);
            exporter.exportReport();
            ReportManager.showInfoMessage("导出成功！");
        } catch (Exception e) {
            PrintPreviewFrame.log.error(e);
            ReportManager.showErrorMessage("导出出错：" + e.getMessage());
        } finally {
            try {
                if (null != fos) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            frame.exportExcelButton.setEnabled(true);
        }
    }
}
