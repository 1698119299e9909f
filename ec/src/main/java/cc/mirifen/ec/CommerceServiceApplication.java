/*
 * Boots the commerce service as a Spring Boot application, either standalone through main or as a
 * WAR inside an external servlet container through configure. The annotations turn on service
 * discovery, transaction management, async methods, Hystrix circuit breakers with their dashboard,
 * and Feign clients, so those features are available to every scanned bean.
 */
package cc.mirifen.ec;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.context.embedded.ConfigurableEmbeddedServletContainer;
import org.springframework.boot.context.embedded.EmbeddedServletContainerCustomizer;
import org.springframework.boot.web.support.SpringBootServletInitializer;
import org.springframework.cloud.client.circuitbreaker.EnableCircuitBreaker;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.netflix.feign.EnableFeignClients;
import org.springframework.cloud.netflix.hystrix.EnableHystrix;
import org.springframework.cloud.netflix.hystrix.dashboard.EnableHystrixDashboard;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Scans both the cc.mirifen.framework and cc.mirifen.ec packages, so beans from the shared framework
 * are wired in alongside this service's own.
 */
@EnableDiscoveryClient
@EnableTransactionManagement
@EnableAsync
@EnableCircuitBreaker
@EnableHystrix
@EnableHystrixDashboard
@EnableFeignClients
@ComponentScan(basePackages = {"cc.mirifen.framework.*","cc.mirifen.ec.*"})
@SpringBootApplication
public class CommerceServiceApplication extends SpringBootServletInitializer implements EmbeddedServletContainerCustomizer{

	// Standalone entry point; SpringApplication.run starts the embedded servlet container and the
	// full application context.
	public static void main(String[] args) {
		SpringApplication.run(CommerceServiceApplication.class, args);
	}
    
	// Used only for WAR deployment: registering this class as the source gives the external
	// container the same annotation-driven setup that main produces.
	@Override
	protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
		return application.sources(CommerceServiceApplication.class);
	}
	// The embedded-container customizer hook has an empty body, so the container keeps whatever
	// settings come from configuration.
	@Override
	public void customize(ConfigurableEmbeddedServletContainer configurableEmbeddedServletContainer) {
	}

}
