/*
 * Generates the printable report for the selected baogao by filling JasperReports templates found
 * under a configurable report folder. generateReport takes the first selected id, and prepare
 * builds one shared parameter map. That map holds the subreport folder, PAGE_INDEX at 0, the
 * report bean's getter values, unit information, an optional scriptlet and the ordered goujian
 * list. The cover template is filled first, then the body template. Each fill appends a
 * JasperPrint to the caller's list and adds its page count to PAGE_INDEX, which later fills
 * receive as their starting page; a missing template file adds no pages.
 */
package com.jalvonor.report;

import com.ralrevia.controller.BaogaoActions;
import com.ralrevia.object.BaogaoObject;
import com.ralrevia.object.GoujianObject;
import com.jalvonor.HtyclientView;
import com.jalvonor.object.DanweixinxiObject;
import com.jalvonor.object.SystemConfigObject;
import com.jalvonor.util.ReportManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.commons.lang.StringUtils;

import unnamed.GoujianRegistry;
import unnamed.ParamDao;
import unnamed.SystemConfigManager;
import unnamed.UnitInfoTab;

/**
 * 生成报告基础
 * 
 */
public class BaseGenerateReportService implements GenerateReportService {
	/**
	 * 填充数据源一，集合
	 * 
	 * @param parameters
	 * @param datas
	 * @param jasper
	 * @param reports
	 * @return 生成的页数
	 */
	protected int generate(Map parameters, List<?> datas, File jasper,
			List<JasperPrint> reports) throws JRException {
		JasperReport jasperReport;
		JasperPrint jasperPrint;
		JRDataSource ds = new JRBeanCollectionDataSource(datas);
		// With no template file, nothing is loaded or added and PAGE_INDEX stays as it was.
		if (!jasper.exists()) {
			// 没有的话就不生成了，直接返回
			return 0;
		}
		jasperReport = (JasperReport) JRLoader.loadObject(jasper);
		jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, ds);
		// PAGE_INDEX must already be an Integer, as prepare sets it, or unboxing throws
		// NullPointerException; an index of 2 plus a 3-page print stores 5.
		int index = (Integer) parameters.get("PAGE_INDEX");
		parameters.put("PAGE_INDEX", index + jasperPrint.getPages().size());
		reports.add(jasperPrint);
		return jasperPrint.getPages().size();
	}

	/**
	 * 填充数据源二，报告
	 * 
	 * @param parameters
	 * @param ds
	 * @param jasper
	 * @param reports
	 * @return 生成的页数
	 */
	protected int generate(Map parameters, JRDataSource ds, File jasper,
			List<JasperPrint> reports) throws JRException {
		JasperReport jasperReport;
		JasperPrint jasperPrint;
		if (!jasper.exists()) {
			// 没有的话就不生成了，直接返回
			return 0;
		}
		jasperReport = (JasperReport) JRLoader.loadObject(jasper);
		jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, ds);
		int index = (Integer) parameters.get("PAGE_INDEX");
		parameters.put("PAGE_INDEX", index + jasperPrint.getPages().size());
		reports.add(jasperPrint);
		return jasperPrint.getPages().size();
	}

	protected Map prepare(BaogaoObject bg) {
		Map parameters = new HashMap();
		// The folder comes from getReportPath, the same root used for every template file name.
		parameters.put("SUBREPORT_DIR", getReportPath());
		parameters.put("PAGE_INDEX", 0);// 当前页码
		// Reflected getter values go in first, so the later goujianList and report entries
		// overwrite any same-named value taken from the bean.
		putBaogao2Parameters(parameters, bg);
		DanweixinxiObject dwxx = getDanweixinxiObject();
		if (dwxx != null) {
			// 检测单位
			parameters.put("DANWEI", dwxx.getJianceidanwei());
			// 单位地址
			parameters.put("DANWEIDIZHI", dwxx.getDanweidizhi());
			// 电话
			parameters.put("LIANXIDIANHUA", dwxx.getLianxidianhua());
			// 邮编
			parameters.put("YOUZHENGBIANMA", dwxx.getYouzhengbianma());
			// 监督电话
			parameters.put("JIANDUDIANHUA", dwxx.getJiandudianhua());
			// 监督单位
			parameters.put("JIANDUDANWEI", dwxx.getJiandudanwei());
			// 认证头
			parameters.put("RENZHENGTOU", dwxx.getJiliangrenzhengtou());
			// 认证编号
			parameters.put("RENZHENGBIANHAO", dwxx.getJiliangrenzhengbianhao());
			// 资质证号
			parameters.put("ZIZHIZHENGHAO", dwxx.getTujianyijizhizhizhenghao());
			parameters.put("RENKEHAO", dwxx.getRenkehao());
		}
		// 计算脚本
		JRDefaultScriptlet lrscript = ReportClassLoader
				.getReportScript(getReportPath() + "report.ini");
		// The scriptlet is optional; when getReportScript returns null, LR_SCRIPTLET is left
		// unset.
		if (lrscript != null) {
			parameters.put("LR_SCRIPTLET", lrscript);
		}

		// 获取构件列表
		List<GoujianObject> goujianList = new ArrayList<GoujianObject>();
		List<Integer> ordering = bg.getObjectOrder();
		// With no saved order, the registry's active iteration order decides, filtered to the
		// goujian this report contains.
		if (ordering == null || ordering.isEmpty()) {
			// 按照构件顺序排序
			Iterator<GoujianObject> goujianIt = GoujianRegistry.getInstance()
					.activeIterator();
			if (goujianIt != null) {
				while (goujianIt.hasNext()) {
					GoujianObject gj = goujianIt.next();
					if (bg.containsGoujian(gj.getId())) {
						goujianList.add(gj);
					}
				}			
			}
		} else { // 按照拖拽后的排序
			// With a saved order, only listed ids are used: an inactive id or one not in the
			// report is dropped, a contained goujian missing from the list is left out, and a
			// repeated id appears twice.
			for (Integer item : ordering) {
				GoujianObject go = GoujianRegistry.getInstance().findActive(item);
				if (go != null && bg.containsGoujian(item)) {
					goujianList.add(go);
				}
			}
		}
		parameters.put("goujianList", goujianList);
		parameters.put("report", bg);
		return parameters;
	}

	@Override
	public int generateReport(List<JasperPrint> reports, int totalPages) throws JRException {
		// Only the first selected id is used; a null or empty context produces nothing and returns
		// 0.
		Integer[] cids = (Integer[]) BaogaoActions.getContext();
		if (cids == null || cids.length == 0) {
			return 0;
		}
		BaogaoObject bg = ReportManager.getInstance().findReportById(cids[0]);

		// A report without goujian stops generation with an IllegalArgumentException carrying the
		// bg.print.no.gj resource text.
		if (bg.getGoujianshu() == 0) {
			// 提示用户没有选择构件
			throw new IllegalArgumentException(HtyclientView.getView().getResource(
					"bg.print.no.gj"));
		}
		Map parameters = prepare(bg);
		// TOTAL_PAGE is the caller's figure passed through; this method does not recompute it.
		parameters.put("TOTAL_PAGE", totalPages);
		// titles
		generateTitle(parameters, bg, reports);
		generateBaogao(parameters, bg, reports);
		// Because prepare started PAGE_INDEX at 0, this is the page count of cover plus body, for
		// example 1 + 4 = 5.
		return (Integer) parameters.get("PAGE_INDEX");
	}

	protected String getReportPath() {
		// Foreign-language builds use report/ itself; otherwise the configured subfolder is
		// inserted, so a configured "std" gives report/std/.
		if (HtyclientView.getView().isForeignLanguages()) { // 国际化版本默认都是用的通用模版
			return "report/";
		}
		SystemConfigObject ini = SystemConfigManager.getInstance().getConfig();
		return new StringBuilder("report/").append(ini.getReportPath())
				.append("/").toString();
	}

	protected DanweixinxiObject getDanweixinxiObject() {
		String block = ParamDao.getInstance().getParam(UnitInfoTab.key);
		// A blank stored value yields null, and prepare then omits all unit parameters.
		if (StringUtils.isBlank(block)) {
			return null;
		}
		// 单位信息
		return (DanweixinxiObject) BaogaoActions
				.fromJson(block);
	}

	/**
	 * 构件名称，参数，数据 说明：先尝试打开通用的构件模板名，再尝试打开具体的构件模板名
	 * 
	 * @return 生成的页数
	 */
	@SuppressWarnings("deprecation")
	protected int generateGoujian(String gjName, Map parameters,
			List<GoujianObject> datas, List<JasperPrint> reports) throws JRException {
		// Null or empty input returns 0 before any template is looked up.
		if (datas == null || datas.isEmpty()) {
			return 0;
		}
		String root = getReportPath();
		// 统一的模板名
		File gjJasper = new File(root + "构件.jasper");
		// 按构件名的模板名
		File gjJasper2 = new File(root + "构件" + "-" + gjName + ".jasper");
		JasperReport jasperReport;
		JasperPrint jasperPrint;
		// For gjName "X" under report/std/, 构件-X.jasper is used only when 构件.jasper is absent; if
		// neither exists, nothing is added.
		if (gjJasper.exists()) {
			jasperReport = (JasperReport) JRLoader.loadObject(gjJasper);
		} else {
			if (gjJasper2.exists()) {
				jasperReport = (JasperReport) JRLoader.loadObject(gjJasper2);
			} else {
				return 0;
			}
		}

		jasperPrint = JasperFillManager.fillReport(jasperReport, parameters,
				new JRBeanCollectionDataSource(datas));
		int index = (Integer) parameters.get("PAGE_INDEX");
		parameters.put("PAGE_INDEX", index + jasperPrint.getPages().size());
		reports.add(jasperPrint);
		return jasperPrint.getPages().size();
	}

	protected void generateTitle(Map parameters, BaogaoObject bg,
			List<JasperPrint> reports) throws JRException {
		String root = getReportPath();
		String title = root + "报告-封皮.jasper";
		generate(parameters, Collections.singletonList(bg), new File(title),
				reports);
	}

	protected void generateChart(Map parameters, List images,
			List<JasperPrint> reports) throws JRException {
		String root = getReportPath();
		String title = root + "报告-图片.jasper";
		generate(parameters, images, new File(title), reports);
	}

	protected int generateBaogao(Map parameters, BaogaoObject data,
			List<JasperPrint> reports) throws JRException {
		String root = getReportPath();
		// The body template's file name comes from the report.template.baogao resource rather than
		// being fixed here.
		String rn = root + HtyclientView.getView().getResource("report.template.baogao")
				+ ".jasper";
		return generate(parameters, new JRBeanCollectionDataSource(
				Collections.singletonList(data)), new File(rn), reports);
	}

	/**
	 * 根据反射将报告的 get 方法取得的值放入参数列表
	 * 
	 * @param parameters
	 * @param bg
	 */
	private void putBaogao2Parameters(Map parameters, BaogaoObject bg) {
		Class beanClass = bg.getClass();
		Method[] mets = beanClass.getDeclaredMethods();
		StringBuffer methodName = new StringBuffer();
		// getDeclaredMethods covers only methods declared on the runtime class, so getters
		// inherited from a superclass are not exported.
		for (Method met : mets) {
			if (met.getName().startsWith("get")) {
				methodName.setLength(0);
				// Adding 32 turns an ASCII capital into lower case, so getBaogaobianhao becomes
				// the key baogaobianhao.
				methodName.append((char) (met.getName().charAt(3) + 32));
				methodName.append(met.getName().substring(4));
				try {
					// Getters that need arguments or are not accessible fail here and are only
					// printed, so one failing getter does not stop the others; null results are
					// left out.
					Object val = met.invoke(bg);
					if (val != null) {
						parameters.put(methodName.toString(), val);
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
