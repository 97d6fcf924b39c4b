/*
 * Opens the project dialog for a GongChengObject with the project's properties bound two-way to
 * the dialog's widgets. It also holds static helpers: picking a report service, reflective
 * bindings, file copying, and turning objects into text and back by Java serialization with Base64
 * or by JSON. The constructor attaches button listeners that hold this instance, then binds, then
 * shows the dialog.
 */
package com.ralrevia.controller;

import com.ralrevia.object.GongChengObject;
import com.ralrevia.object.GoujianObject;
import com.ralrevia.view.GongChengDialog;
import com.jalvonor.HtyclientView;
import com.jalvonor.report.BaseGenerateReportService;
import com.jalvonor.report.GenerateReportService;
import com.jalvonor.report.ReportClassLoader;
import com.jalvonor.util.ReportManager;
import com.jalvonor.util.ReportUtil;

import java.awt.Container;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import lombok.SneakyThrows;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.json.JSONObject;

import unnamed.Base64Codec;
import unnamed.GoujianRegistry;
import unnamed.PropertyCopier;
import unnamed.SystemConfigManager;

public class BaogaoActions {
	GongChengDialog projectDialog = null;
    private GongChengObject project = null;
    GoujianObject component = null;
	private BindingGroup bindingGroup = null;

	/**
	 * Static, so one value is shared by every caller of setContext and getContext.
	 */
	private static Object context;

	public BaogaoActions(GoujianObject component, GongChengObject project) {
		this.project = project;
		this.component = component;
		this.projectDialog = new GongChengDialog(HtyclientView.getView().getFrame(), true);
		ReportManager.centerOnFrame(this.projectDialog);
		
		this.projectDialog.getOkButton().addActionListener(new ProjectOkListener(this));
	    this.projectDialog.getCopyButton().addActionListener(new ClearActionListener(this));
	    this.projectDialog.getCancelButton().setVisible(false);
	    this.projectDialog.getCancelButton().addActionListener(new ForwardingActionListener(this));
	    
		// A fresh instance always has a null group, so this creates and binds one; the other
		// branch refreshes an existing group by unbinding and binding again.
		if (this.bindingGroup == null) {
	      this.bindingGroup = createBindings(this.project, this.projectDialog);
	    }
		else {
	      this.bindingGroup.unbind();
	      this.bindingGroup.bind();
	    }
		  
		
		this.projectDialog.setVisible(true);
		
	}

	void hideDialog() {
		this.projectDialog.setVisible(false);
	}

	// 将当前构件的属性复制到其他构件
	void copyToComponents() {
		List list = GoujianRegistry.getInstance().getItems();
		// The source is this.component and the targets are all registry items; the message appears
		// only when copy() returns true.
		PropertyCopier copier = new PropertyCopier(list, this.component, null, "工程", "构件");
		if (copier.copy()) {
			ReportManager.showInfoMessage("复制成功");
		}
	}

	/**
	 * Tries three sources in turn under report/<reportPath>/: the service named by report.ini,
	 * then DefaultGenerateReportService.groovy, then the built-in BaseGenerateReportService, so a
	 * returned value is never null. With reportPath "std" it looks at report/std/report.ini first.
	 */
	public static GenerateReportService createReportService() {
		String reportPath = SystemConfigManager.getInstance().getConfig().getReportPath();
		GenerateReportService reportGenerator = ReportClassLoader.getReportService("report/" + reportPath + "/report.ini");

		if (reportGenerator != null) {
			return reportGenerator;
		}
		reportGenerator = (GenerateReportService) ReportUtil.loadGroovyClass("report/" + reportPath + "/DefaultGenerateReportService.groovy");
		if (reportGenerator != null) {
			return reportGenerator;
		}
		return new BaseGenerateReportService();
	}

	public static void setContext(Object obj) {
		context = obj;
	}

	public static Object getContext() {
		return context;
	}

	/**
	 * Binds each public getter of instance to the widget returned by the same-named screen method,
	 * then binds the whole group before returning it. Getters with no matching widget are skipped.
	 */
	public static BindingGroup createBindings(Object instance, Container screen) {
		Class<?> instanceClass = instance.getClass();
		Class<?> screenClass = screen.getClass();
		BindingGroup bindingGroup = new BindingGroup();

		Method methods[] = instanceClass.getMethods();
		for (Method method : methods) {
			String methodName = method.getName();
			String propertyName;
			if (methodName.startsWith("get")) {
				// Only the first letter after the prefix is lowered: getProjectName gives
				// projectName, and isChecked gives checked.
				propertyName = methodName.substring(3, 4).toLowerCase() + methodName.substring(4);
			} else {
				if (methodName.startsWith("is")) {
					propertyName = methodName.substring(2, 3).toLowerCase() + methodName.substring(3);
				} else {
					continue;
				}
			}

			JComponent component;

			// A missing screen method, a failing call or a result that is not a JComponent all
			// land in the catch and skip this getter; getClass is dropped this way because it
			// returns a Class.
			try {
				Method screenMethod = screenClass.getMethod(methodName);
				component = (JComponent) screenMethod.invoke(screen);
			} catch (Exception e) {
				continue;
			}

			String targetProperty = null;
			// Text fields, labels and text areas bind text, combo boxes bind selectedItem, and
			// check boxes and radio buttons bind selected; null or any other widget type is
			// skipped.
			if ((component instanceof JTextField)) {
				targetProperty = "text";
			}
			else if ((component instanceof JComboBox)) {
				targetProperty = "selectedItem";
			}
			else if ((component instanceof JLabel)) {
				targetProperty = "text";
			}
			else if (((component instanceof JCheckBox)) || ((component instanceof JRadioButton))) {
				targetProperty = "selected";
			}
			else if ((component instanceof JTextArea)) {
				targetProperty = "text";
			} else {
				continue;
			}

			// READ_WRITE copies the bean value into the widget on bind and writes widget edits
			// back to the bean property.
			Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, instance, BeanProperty.create(propertyName), component, BeanProperty.create(targetProperty));
			bindingGroup.addBinding(binding);
		}

		bindingGroup.bind();
		return bindingGroup;
	}

	@SneakyThrows
	public static void copyFile(File source, File target) {
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		try {
			in = new BufferedInputStream(new FileInputStream(source));
			out = new BufferedOutputStream(new FileOutputStream(target));
			byte[] buf = new byte[5 * 1024];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			out.flush();
		} finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
		}
	}

	@SneakyThrows
	private static byte[] serialize(Object object) {
		byte[] buf = null;
		ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
		try {
			ObjectOutputStream objectoutputstream = new ObjectOutputStream(bytearrayoutputstream);
			objectoutputstream.writeObject(object);
		} catch (IOException e) {
			bytearrayoutputstream = null;
			throw e;
		}
		buf = bytearrayoutputstream.toByteArray();
		bytearrayoutputstream = null;
		return buf;
	}

	public static String serializeToString(Object object) {
		return new String(Base64Codec.encode(serialize(object)));
	}

	// 对象转 JSON：每个属性一项（空值写成 ""），"class" 项记下类名
	public static String toJson(Object bean) throws IOException {
		JSONObject json = new JSONObject().put("class", bean.getClass().getName());
		try {
			for (Map.Entry<String, Object> e : ((Map<String, Object>) PropertyUtils.describe(bean)).entrySet()) {
				json.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
		return json.toString();
	}

	// 按 "class" 项建对象，再填入各属性
	public static Object fromJson(String json) {
		if (StringUtils.isBlank(json)) {
			return null;
		}
		try {
			JSONObject jo = new JSONObject(json);
			Object bean = Class.forName(jo.getString("class")).newInstance();
			BeanUtils.populate(bean, jo.toMap());
			return bean;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Base64-decodes s and reads one object back; blank input, an IOException or a class missing
	 * from the classpath gives null.
	 */
	public static Object deserializeFromString(String s) {
		if (StringUtils.isBlank(s)) {
			return null;
		}
		try {
			ByteArrayInputStream byteStream = new ByteArrayInputStream(Base64Codec.decode(s));
			ObjectInputStream is = new ObjectInputStream(byteStream);
			return is.readObject();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
}
