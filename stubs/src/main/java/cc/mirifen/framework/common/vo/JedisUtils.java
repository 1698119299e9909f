// Stand-in for the shared framework's JedisUtils (a separate artifact that cannot be had): the request's "token"
// header is a Redis key whose value is the signed-in user as JSON.
package cc.mirifen.framework.common.vo;

import com.google.gson.Gson;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import redis.clients.jedis.Jedis;

@Component
public class JedisUtils {

	private static String host = "localhost";
	private static int port = 6379;

	@Value("${spring.redis.host:localhost}")
	public void setHost(String host) {
		JedisUtils.host = host;
	}

	@Value("${spring.redis.port:6379}")
	public void setPort(int port) {
		JedisUtils.port = port;
	}

	public static BaseUser getBaseUser(HttpServletRequest request) {
		String token = request.getHeader("token");
		if (token == null || token.trim().isEmpty()) {
			throw new IllegalStateException("请求头中没有token");
		}
		String json;
		try (Jedis jedis = new Jedis(host, port)) {
			json = jedis.get(token);
		}
		if (json == null) {
			throw new IllegalStateException("token(" + token + ")对应的用户不存在");
		}
		return new Gson().fromJson(json, BaseUser.class);
	}
}
