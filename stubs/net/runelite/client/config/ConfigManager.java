// Stand-in for the game client: stores settings by group and key, and reads them through a settings interface.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager
{
	private final Map<String, String> values = new HashMap<>();

	public String getConfiguration(String group, String key)
	{
		return values.get(group + "." + key);
	}

	public void setConfiguration(String group, String key, String value)
	{
		values.put(group + "." + key, value);
	}

	// Each method reads the value stored under its key, or falls back to its default.
	@SuppressWarnings({"unchecked", "rawtypes"})
	public <T extends Config> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		InvocationHandler handler = (proxy, method, args) ->
		{
			String stored = getConfiguration(group, method.getAnnotation(ConfigItem.class).keyName());
			Class<?> returnType = method.getReturnType();
			if (stored == null)
			{
				return InvocationHandler.invokeDefault(proxy, method, args);
			}
			if (returnType == boolean.class)
			{
				return Boolean.parseBoolean(stored);
			}
			if (returnType.isEnum())
			{
				return Enum.valueOf((Class<Enum>) returnType, stored);
			}
			// Any other type gets a ConfigStorageBox of the raw text, unlike RuneLite, which
			// parses ints, strings and other types.
			return new ConfigStorageBox<>(stored);
		};
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
	}
}
